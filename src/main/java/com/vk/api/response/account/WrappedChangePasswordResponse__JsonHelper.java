package com.vk.api.response.account;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;

public final class WrappedChangePasswordResponse__JsonHelper{

    /**
     * Returns null unless the input starts with START_OBJECT. A "response" value that is not an
     * object also leaves response null.
     */
    public static WrappedChangePasswordResponse parseFromJson(h jp) throws IOException{
        WrappedChangePasswordResponse instance = new WrappedChangePasswordResponse();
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

    public static WrappedChangePasswordResponse parseFromJson(String jsonString) throws IOException{
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedChangePasswordResponse instance, String fieldName, h jp) throws IOException{
        if("response".equals(fieldName)){
            instance.response = WrappedChangePasswordResponse_ChangePasswordResponse__JsonHelper.parseFromJson(jp);
            return true;
        }

        // Any name other than "response" goes to the ApiResponse helper, and its answer becomes
        // the result here.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp) ;
    }

    public static String serializeToJson(WrappedChangePasswordResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        d_2 jgen = a_2.a.a(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes response first, then the base fields in the same object. The base helper gets false
     * so it adds no braces of its own.
     */
    public static void serializeToJson(d_2 jgen, WrappedChangePasswordResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.c(); }

        // A null response is left out entirely rather than written as null.
        if(instance.response != null){
            jgen.a("response");
            WrappedChangePasswordResponse_ChangePasswordResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }

        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if(writeStartAndEndObject){ jgen.d(); }
    }
}
