package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.collection.ApiPhotos__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class PhotosCollectionResponse__JsonHelper {
    /**
     * Returns null for a non-object value. Fields other than "response" and the base fields are
     * ignored.
     */
    public static PhotosCollectionResponse parseFromJson(h jp) throws IOException {
        PhotosCollectionResponse objectInstance = new PhotosCollectionResponse();
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            return null;
        }
        while (jp.a() != l.END_OBJECT) {
            String fieldName = jp.d();
            jp.a();
            processSingleField(objectInstance, fieldName, jp);
            jp.b();
        }
        return objectInstance;
    }

    public static PhotosCollectionResponse parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(PhotosCollectionResponse objectInstance, String fieldName, h jp) throws IOException {
        if ("response".equals(fieldName)) {
            // Whatever the collection helper returns, null included, replaces the current value.
            objectInstance.photos = ApiPhotos__JsonHelper.parseFromJson(jp);
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Serializes to a standalone JSON object string.
     */
    public static String serializeToJson(PhotosCollectionResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jc = a_2.a.a(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jgen, PhotosCollectionResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        // A null collection leaves out "response" entirely.
        if (objectInstance.photos != null) {
            jgen.a("response");
            ApiPhotos__JsonHelper.serializeToJson(jgen, objectInstance.photos, true);
        }
        // Base fields share the same object, so this call writes no extra braces.
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
