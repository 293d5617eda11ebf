package com.vk.api.response.account;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;

public final class WrappedChangePasswordResponse_ChangePasswordResponse__JsonHelper{

    /**
     * Returns null unless the input starts with START_OBJECT. Keys are handled one at a time until
     * END_OBJECT, and unknown keys are ignored.
     */
    public static WrappedChangePasswordResponse$ChangePasswordResponse parseFromJson(h jp) throws IOException{
        WrappedChangePasswordResponse$ChangePasswordResponse instance = new WrappedChangePasswordResponse$ChangePasswordResponse();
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

    public static WrappedChangePasswordResponse$ChangePasswordResponse parseFromJson(String jsonString) throws IOException{
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Returns false for names other than secret and token. parseFromJson here does not use the
     * result.
     */
    public static boolean processSingleField(WrappedChangePasswordResponse$ChangePasswordResponse instance, String fieldName, h jp) throws IOException{
        if("secret".equals(fieldName)){
            // JSON null and an absent key both leave secret null.
            instance.secret = (jp.c() != l.VALUE_NULL ? jp.f() : null);
            return true;
        }

        if("token".equals(fieldName)){
            instance.token = (jp.c() != l.VALUE_NULL ? jp.f() : null);
            return true;
        }

        return false;
    }

    public static String serializeToJson(WrappedChangePasswordResponse$ChangePasswordResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        d_2 jgen = a_2.a.a(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Pass false to add the fields to an object the caller has already opened.
     */
    public static void serializeToJson(d_2 jgen, WrappedChangePasswordResponse$ChangePasswordResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.c(); }

        // Null strings are left out rather than written as null, so a parse after a write still
        // gives null.
        if(instance.secret != null){
            jgen.a("secret", instance.secret);
        }

        if(instance.token != null){
            jgen.a("token", instance.token);
        }

        if(writeStartAndEndObject){ jgen.d(); }
    }
}
