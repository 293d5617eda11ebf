package com.vk.api.response.photos;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedCommentsResponse__JsonHelper {
    
    /**
     * Envelope parse. A response that is not an object leaves response null, and the payload
     * helper's postprocess step never runs in that case.
     */
    public static WrappedCommentsResponse parseFromJson(h jsonParser) throws IOException {
        WrappedCommentsResponse instance = new WrappedCommentsResponse();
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

    public static WrappedCommentsResponse parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    /**
     * The own key is checked first. Other keys go to the ApiResponse fields, whose result is
     * returned.
     */
    public static boolean processSingleField(WrappedCommentsResponse instance, String fieldName, h jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = WrappedCommentsResponse_CommentsResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedCommentsResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * The payload is written with its own start and end. The base fields pass false so they share
     * this object.
     */
    public static void serializeToJson(d_2 jsonGenerator, WrappedCommentsResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // A null payload leaves out the response key entirely.
        if (instance.response != null) {
            jsonGenerator.a("response");
            WrappedCommentsResponse_CommentsResponse__JsonHelper.serializeToJson(jsonGenerator, instance.response, true);
        }
        ApiResponse__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
