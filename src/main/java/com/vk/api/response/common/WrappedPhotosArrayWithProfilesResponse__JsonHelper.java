package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Handles the outer envelope. "response" holds the photos page, and every other key goes to
 * ApiResponse__JsonHelper.
 */
public final class WrappedPhotosArrayWithProfilesResponse__JsonHelper {

    public static WrappedPhotosArrayWithProfilesResponse parseFromJson(h jsonParser) throws IOException {
        WrappedPhotosArrayWithProfilesResponse instance = new WrappedPhotosArrayWithProfilesResponse();
        // Anything but an object yields null.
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
        // No postprocess step runs here; the nested response goes through its own helper's
        // postprocess.
        return instance;
    }

    public static WrappedPhotosArrayWithProfilesResponse parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedPhotosArrayWithProfilesResponse instance, String fieldName, h jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            // A value here that is not an object stores null in response.
            instance.response = WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedPhotosArrayWithProfilesResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGen = a_2.a.a(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGen, WrappedPhotosArrayWithProfilesResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        if (instance.response != null) {
            jsonGen.a("response");
            WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper.serializeToJson(jsonGen, instance.response, true);
        }
        // Passing false puts the base fields inside this same object, after "response".
        ApiResponse__JsonHelper.serializeToJson(jsonGen, instance, false);
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }

}
