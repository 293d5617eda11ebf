package com.vk.api.response.auth;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;

public final class WrappedAuthRestoreResponse_RestoreResponse__JsonHelper{

    /**
     * Returns null unless the input starts with START_OBJECT. Keys are read until END_OBJECT, and
     * unknown ones are ignored.
     */
    public static WrappedAuthRestoreResponse$RestoreResponse parseFromJson(h jp) throws IOException{
        WrappedAuthRestoreResponse$RestoreResponse instance = new WrappedAuthRestoreResponse$RestoreResponse();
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

    public static WrappedAuthRestoreResponse$RestoreResponse parseFromJson(String jsonString) throws IOException{
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Returns false for names other than success and sid. The loop in parseFromJson discards it.
     */
    public static boolean processSingleField(WrappedAuthRestoreResponse$RestoreResponse instance, String fieldName, h jp) throws IOException{
        if("success".equals(fieldName)){
            instance.success = jp.k();
            return true;
        }

        if("sid".equals(fieldName)){
            // JSON null and a missing key both give a null sid.
            instance.sid = (jp.c() != l.VALUE_NULL ? jp.f() : null);
            return true;
        }

        return false;
    }

    public static String serializeToJson(WrappedAuthRestoreResponse$RestoreResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        d_2 jgen = a_2.a.a(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * success is always written, but sid only when it is not null. For example, success 1 with no
     * sid gives {"success":1}.
     */
    public static void serializeToJson(d_2 jgen, WrappedAuthRestoreResponse$RestoreResponse instance, boolean writeStartAndEndObject) throws IOException{
        // false lets a caller merge these keys into an object it already opened.
        if(writeStartAndEndObject){ jgen.c(); }

        jgen.a("success", instance.success);
        if(instance.sid != null){
            jgen.a("sid", instance.sid);
        }

        if(writeStartAndEndObject){ jgen.d(); }
    }
}
