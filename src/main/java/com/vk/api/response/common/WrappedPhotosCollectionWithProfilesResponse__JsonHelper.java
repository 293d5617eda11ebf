package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Outer envelope for the collection variant. "response" is parsed by the inner helper; other keys
 * fall through to ApiResponse__JsonHelper.
 */
public final class WrappedPhotosCollectionWithProfilesResponse__JsonHelper {

    public static WrappedPhotosCollectionWithProfilesResponse parseFromJson(h jsonParser) throws IOException {
        WrappedPhotosCollectionWithProfilesResponse instance = new WrappedPhotosCollectionWithProfilesResponse();
        // Non-object input yields null.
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

    public static WrappedPhotosCollectionWithProfilesResponse parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedPhotosCollectionWithProfilesResponse instance, String fieldName, h jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            // The inner parser already runs postprocess, so photo text is compiled before this
            // returns.
            instance.response = WrappedPhotosCollectionWithProfilesResponse_PhotosWithProfilesResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedPhotosCollectionWithProfilesResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGen = a_2.a.a(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGen, WrappedPhotosCollectionWithProfilesResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        if (instance.response != null) {
            jsonGen.a("response");
            WrappedPhotosCollectionWithProfilesResponse_PhotosWithProfilesResponse__JsonHelper.serializeToJson(jsonGen, instance.response, true);
        }
        // false keeps the base fields inside the object opened above, not in a nested one.
        ApiResponse__JsonHelper.serializeToJson(jsonGen, instance, false);
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }

}
