package com.vk.api.response.photos;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetOwnerServerResponse_GetOwnerServerResponse__JsonHelper {
    
    /**
     * Returns null when the current token is not START_OBJECT. Unrecognised keys are ignored
     * because the boolean from processSingleField is not checked.
     */
    public static WrappedGetOwnerServerResponse$GetOwnerServerResponse parseFromJson(h jsonParser) throws IOException {
        WrappedGetOwnerServerResponse$GetOwnerServerResponse instance = new WrappedGetOwnerServerResponse$GetOwnerServerResponse();
        if (jsonParser.c() != l.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != l.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        
        return instance;
    }

    public static WrappedGetOwnerServerResponse$GetOwnerServerResponse parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedGetOwnerServerResponse$GetOwnerServerResponse instance, String fieldName, h jsonParser) throws IOException {
        if ("upload_url".equals(fieldName)) {
            // VALUE_NULL is checked first so that an explicit null stays a Java null.
            instance.upload_url = (jsonParser.c() == l.VALUE_NULL ? null : jsonParser.f());
            return true;
        }
        // Any key other than upload_url returns false and changes nothing.
        return false;
    }

    public static String serializeToJson(WrappedGetOwnerServerResponse$GetOwnerServerResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGenerator, WrappedGetOwnerServerResponse$GetOwnerServerResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // A null URL is left out, so parsing the output gives null again.
        if (instance.upload_url != null) {
            jsonGenerator.a("upload_url", instance.upload_url);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
