package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiPhoto;
import com.vk.api.model.ApiPhoto__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class PhotosArrayResponse__JsonHelper {
    /**
     * Returns null for a non-object value. Unknown fields are ignored, and base fields go to the
     * shared helper.
     */
    public static PhotosArrayResponse parseFromJson(h jp) throws IOException {
        PhotosArrayResponse objectInstance = new PhotosArrayResponse();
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

    public static PhotosArrayResponse parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Returns true for "response" and for base fields, false otherwise.
     */
    public static boolean processSingleField(PhotosArrayResponse objectInstance, String fieldName, h jp) throws IOException {
        if ("response".equals(fieldName)) {
            ArrayList list;
            if (jp.c() == l.START_ARRAY) {
                list = new ArrayList();
                while (jp.a() != l.END_ARRAY) {
                    ApiPhoto _item = ApiPhoto__JsonHelper.parseFromJson(jp);
                    // Photos that parse as null are dropped from the list.
                    if (_item != null) {
                        list.add(_item);
                    }
                }
            } else {
                // A non-array "response", JSON null included, leaves photos null.
                list = null;
            }
            objectInstance.photos = list;
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(PhotosArrayResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jc = a_2.a.a(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jgen, PhotosArrayResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        // A null list leaves out "response" entirely, while an empty list writes an empty array.
        if (objectInstance.photos != null) {
            jgen.a("response");
            jgen.a();
            for (ApiPhoto _item : objectInstance.photos) {
                // Null entries are skipped, so a write and reparse can shorten the list.
                if (_item != null) {
                    ApiPhoto__JsonHelper.serializeToJson(jgen, _item, true);
                }
            }
            jgen.b();
        }
        // Base fields follow in the same object, hence false.
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
