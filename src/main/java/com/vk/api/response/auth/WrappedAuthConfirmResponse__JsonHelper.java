package com.vk.api.response.auth;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;

public final class WrappedAuthConfirmResponse__JsonHelper{

    /**
     * Returns null unless the input starts with START_OBJECT. A non-object "response" value leaves
     * response null.
     */
    public static WrappedAuthConfirmResponse parseFromJson(h jp) throws IOException{
        WrappedAuthConfirmResponse instance = new WrappedAuthConfirmResponse();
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

    public static WrappedAuthConfirmResponse parseFromJson(String jsonString) throws IOException{
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedAuthConfirmResponse instance, String fieldName, h jp) throws IOException{
        if("response".equals(fieldName)){
            instance.response = WrappedAuthConfirmResponse_AuthConfirmResponse__JsonHelper.parseFromJson(jp);
            return true;
        }

        // Names other than "response" are passed to the ApiResponse helper, which decides the
        // returned boolean.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp) ;
    }

    public static String serializeToJson(WrappedAuthConfirmResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        d_2 jgen = a_2.a.a(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes response before the base fields, all inside one object. The base helper gets false so
     * it writes no braces.
     */
    public static void serializeToJson(d_2 jgen, WrappedAuthConfirmResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.c(); }

        // A null response produces no "response" key at all.
        if(instance.response != null){
            jgen.a("response");
            WrappedAuthConfirmResponse_AuthConfirmResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }

        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if(writeStartAndEndObject){ jgen.d(); }
    }
}
