package com.vk.api.response.photos;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetOwnerServerResponse__JsonHelper {
    
    /**
     * Returns null for a non-object envelope. A non-object payload leaves response null while the
     * base fields are still read.
     */
    public static WrappedGetOwnerServerResponse parseFromJson(h jsonParser) throws IOException {
        WrappedGetOwnerServerResponse instance = new WrappedGetOwnerServerResponse();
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

    public static WrappedGetOwnerServerResponse parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    /**
     * The own key is checked first. Every other key goes to the ApiResponse fields, and their
     * result is returned.
     */
    public static boolean processSingleField(WrappedGetOwnerServerResponse instance, String fieldName, h jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = WrappedGetOwnerServerResponse_GetOwnerServerResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedGetOwnerServerResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * The payload is written as a nested object with its own start and end. The base fields pass
     * false so they are written into this envelope.
     */
    public static void serializeToJson(d_2 jsonGenerator, WrappedGetOwnerServerResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // A null payload leaves out the response key instead of writing a null value.
        if (instance.response != null) {
            jsonGenerator.a("response");
            WrappedGetOwnerServerResponse_GetOwnerServerResponse__JsonHelper.serializeToJson(jsonGenerator, instance.response, true);
        }
        ApiResponse__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
