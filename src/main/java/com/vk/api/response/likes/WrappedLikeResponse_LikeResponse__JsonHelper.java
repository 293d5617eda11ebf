package com.vk.api.response.likes;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedLikeResponse_LikeResponse__JsonHelper {
    
    /**
     * Returns null, not an empty instance, when the current token is not START_OBJECT. Keys that
     * processSingleField does not recognise are ignored, because its boolean result is not checked
     * here.
     */
    public static WrappedLikeResponse$LikeResponse parseFromJson(h jsonParser) throws IOException {
        WrappedLikeResponse$LikeResponse instance = new WrappedLikeResponse$LikeResponse();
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

    /**
     * Entry point for a complete JSON text. It has the same null-on-non-object result as the
     * parser overload.
     */
    public static WrappedLikeResponse$LikeResponse parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    /**
     * Returns true only for likes. For any other key it returns false and leaves the instance
     * untouched.
     */
    public static boolean processSingleField(WrappedLikeResponse$LikeResponse instance, String fieldName, h jsonParser) throws IOException {
        if ("likes".equals(fieldName)) {
            instance.likes = jsonParser.k();
            return true;
        }
        return false;
    }

    public static String serializeToJson(WrappedLikeResponse$LikeResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartAndEnd false, only the field is written, so a caller can merge it into an
     * object it is already writing.
     */
    public static void serializeToJson(d_2 jsonGenerator, WrappedLikeResponse$LikeResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Written every time, so a missing count comes back as 0 after a round trip.
        jsonGenerator.a("likes", instance.likes);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
