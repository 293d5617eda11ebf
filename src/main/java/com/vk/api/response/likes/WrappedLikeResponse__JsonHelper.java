package com.vk.api.response.likes;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedLikeResponse__JsonHelper {
    
    /**
     * If response holds something other than an object, the field stays null while the base fields
     * are still read. The envelope itself is null only when it is not an object.
     */
    public static WrappedLikeResponse parseFromJson(h jsonParser) throws IOException {
        WrappedLikeResponse instance = new WrappedLikeResponse();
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

    public static WrappedLikeResponse parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    /**
     * The own key is checked first. Every other key falls through to the ApiResponse fields, and
     * their result is returned, so unknown keys yield false.
     */
    public static boolean processSingleField(WrappedLikeResponse instance, String fieldName, h jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = WrappedLikeResponse_LikeResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedLikeResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * The payload is written with its own start and end. The base fields pass false so they go
     * into this object rather than a nested one.
     */
    public static void serializeToJson(d_2 jsonGenerator, WrappedLikeResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // A null payload leaves out the response key instead of writing a null value.
        if (instance.response != null) {
            jsonGenerator.a("response");
            WrappedLikeResponse_LikeResponse__JsonHelper.serializeToJson(jsonGenerator, instance.response, true);
        }
        ApiResponse__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
