package com.vk.api.response.auth;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;

public final class WrappedAuthRestoreResponse__JsonHelper{

    /**
     * Returns null unless the input starts with START_OBJECT. A nested value that is not an object
     * leaves response null.
     */
    public static WrappedAuthRestoreResponse parseFromJson(h jp) throws IOException{
        WrappedAuthRestoreResponse instance = new WrappedAuthRestoreResponse();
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

    public static WrappedAuthRestoreResponse parseFromJson(String jsonString) throws IOException{
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedAuthRestoreResponse instance, String fieldName, h jp) throws IOException{
        if("response".equals(fieldName)){
            instance.response = WrappedAuthRestoreResponse_RestoreResponse__JsonHelper.parseFromJson(jp);
            return true;
        }

        // Names other than "response" fall through to the ApiResponse helper, whose boolean is
        // returned.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp) ;
    }

    public static String serializeToJson(WrappedAuthRestoreResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        d_2 jgen = a_2.a.a(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes response first, then the base fields into the same object. false stops the base
     * helper from adding braces.
     */
    public static void serializeToJson(d_2 jgen, WrappedAuthRestoreResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.c(); }

        // A null response is left out rather than written as null.
        if(instance.response != null){
            jgen.a("response");
            WrappedAuthRestoreResponse_RestoreResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }

        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if(writeStartAndEndObject){ jgen.d(); }
    }
}
