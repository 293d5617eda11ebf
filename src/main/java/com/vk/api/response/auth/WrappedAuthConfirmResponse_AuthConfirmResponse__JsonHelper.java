package com.vk.api.response.auth;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;

public final class WrappedAuthConfirmResponse_AuthConfirmResponse__JsonHelper{

    /**
     * Returns null unless the input starts with START_OBJECT. Keys are handled one at a time until
     * END_OBJECT.
     */
    public static WrappedAuthConfirmResponse$AuthConfirmResponse parseFromJson(h jp) throws IOException{
        WrappedAuthConfirmResponse$AuthConfirmResponse instance = new WrappedAuthConfirmResponse$AuthConfirmResponse();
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

    public static WrappedAuthConfirmResponse$AuthConfirmResponse parseFromJson(String jsonString) throws IOException{
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Returns false for names other than uid and success. parseFromJson ignores that result.
     */
    public static boolean processSingleField(WrappedAuthConfirmResponse$AuthConfirmResponse instance, String fieldName, h jp) throws IOException{
        if("uid".equals(fieldName)){
            // This is an int field, so a missing uid stays 0 and never becomes null.
            instance.uid = jp.k();
            return true;
        }

        if("success".equals(fieldName)){
            instance.success = jp.k();
            return true;
        }

        return false;
    }

    public static String serializeToJson(WrappedAuthConfirmResponse$AuthConfirmResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        d_2 jgen = a_2.a.a(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Both ints are always written. Input without uid therefore comes back as "uid":0 after a
     * parse and a write.
     */
    public static void serializeToJson(d_2 jgen, WrappedAuthConfirmResponse$AuthConfirmResponse instance, boolean writeStartAndEndObject) throws IOException{
        // With false, the keys go into an object the caller already opened.
        if(writeStartAndEndObject){ jgen.c(); }

        jgen.a("uid", instance.uid);
        jgen.a("success", instance.success);
        if(writeStartAndEndObject){ jgen.d(); }
    }
}
