package com.vk.api.response.auth;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;

public final class WrappedSignupResponse__JsonHelper{

    /**
     * Returns null unless the input starts with START_OBJECT. A "response" value that is not an
     * object leaves response null.
     */
    public static WrappedSignupResponse parseFromJson(h jp) throws IOException{
        WrappedSignupResponse instance = new WrappedSignupResponse();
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

    public static WrappedSignupResponse parseFromJson(String jsonString) throws IOException{
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedSignupResponse instance, String fieldName, h jp) throws IOException{
        if("response".equals(fieldName)){
            instance.response = WrappedSignupResponse_SignupResponse__JsonHelper.parseFromJson(jp);
            return true;
        }

        // Any name other than "response" goes to the ApiResponse helper, and its boolean is
        // returned.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp) ;
    }

    public static String serializeToJson(WrappedSignupResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        d_2 jgen = a_2.a.a(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes response, then the base fields, in one object. The base helper gets false so it
     * writes no braces.
     */
    public static void serializeToJson(d_2 jgen, WrappedSignupResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.c(); }

        // A null response produces no "response" key.
        if(instance.response != null){
            jgen.a("response");
            WrappedSignupResponse_SignupResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }

        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if(writeStartAndEndObject){ jgen.d(); }
    }
}
