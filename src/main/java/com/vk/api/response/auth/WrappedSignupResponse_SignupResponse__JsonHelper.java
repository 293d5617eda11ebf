package com.vk.api.response.auth;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;

public final class WrappedSignupResponse_SignupResponse__JsonHelper{

    /**
     * Returns null unless the input starts with START_OBJECT. Keys are read until END_OBJECT, and
     * unknown ones are ignored.
     */
    public static WrappedSignupResponse$SignupResponse parseFromJson(h jp) throws IOException{
        WrappedSignupResponse$SignupResponse instance = new WrappedSignupResponse$SignupResponse();
        if(jp.c() != l.START_OBJECT){
            jp.b();
            return null;
        }
        while(jp.a() != l.END_OBJECT){
            String fieldName = jp.d();
            jp.a();
            processSingleField(instance, fieldName, jp);
            jp.b();
        }
        return instance;
    }

    public static WrappedSignupResponse$SignupResponse parseFromJson(String jsonString) throws IOException{
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Returns false for any name but sid. parseFromJson does not use the result.
     */
    public static boolean processSingleField(WrappedSignupResponse$SignupResponse instance, String fieldName, h jp) throws IOException{
        if("sid".equals(fieldName)){
            instance.sid = (jp.c() != l.VALUE_NULL ? jp.f() : null);
            return true;
        }

        return false;
    }

    public static String serializeToJson(WrappedSignupResponse$SignupResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        d_2 jgen = a_2.a.a(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * A null sid is omitted, so that instance writes as {}. Pass false to write into an object the
     * caller opened.
     */
    public static void serializeToJson(d_2 jgen, WrappedSignupResponse$SignupResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.c(); }

        if(instance.sid != null){
            jgen.a("sid", instance.sid);
        }

        if(writeStartAndEndObject){ jgen.d(); }
    }
}
