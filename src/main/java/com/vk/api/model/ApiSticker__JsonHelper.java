package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiSticker__JsonHelper {
    public static ApiSticker parseFromJson(h jp) throws IOException {
        ApiSticker object = new ApiSticker();
        // Anything but an object start yields null instead of a sticker with default sizes.
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            object = null;
        } else {
            while (jp.a() != l.END_OBJECT) {
                String fieldName = jp.d();
                jp.a();
                // The return value is unused, so unrecognised keys are silently skipped.
                processSingleField(object, fieldName, jp);
                jp.b();
            }
        }
        return object;
    }

    public static ApiSticker parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiSticker object, String fieldName, h jp) throws IOException {
        boolean processed = true;
        if ("photo_128".equals(fieldName)) {
            // JSON null maps to a null URL. The serializer omits null URLs, so null and absent
            // round-trip alike.
            object.photo_128 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("product_id".equals(fieldName)) {
            object.product_id = jp.k();
        } else if ("photo_64".equals(fieldName)) {
            object.photo_64 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("width".equals(fieldName)) {
            object.width = jp.k();
        } else if ("photo_352".equals(fieldName)) {
            object.photo_352 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("photo_256".equals(fieldName)) {
            object.photo_256 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("height".equals(fieldName)) {
            object.height = jp.k();
        } else {
            // Remaining keys go to the base ApiObject handler.
            processed = ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
        }
        return processed;
    }

    public static String serializeToJson(ApiSticker object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jGenerator = a_2.a.a(stringWriter);
        serializeToJson(jGenerator, object, true);
        jGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Ints are always written, even when never parsed; string URLs only when non-null.
     */
    public static void serializeToJson(d_2 jGenerator, ApiSticker object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.c();
        }
        if (object.photo_128 != null) {
            jGenerator.a("photo_128", object.photo_128);
        }
        jGenerator.a("product_id", object.product_id);
        if (object.photo_64 != null) {
            jGenerator.a("photo_64", object.photo_64);
        }
        jGenerator.a("width", object.width);
        if (object.photo_352 != null) {
            jGenerator.a("photo_352", object.photo_352);
        }
        if (object.photo_256 != null) {
            jGenerator.a("photo_256", object.photo_256);
        }
        jGenerator.a("height", object.height);
        // Shares the open object with the fields above, so it must run before the end is written.
        ApiObject__JsonHelper.serializeToJson(jGenerator, object, false);
        if (writeStartAndEnd) {
            jGenerator.d();
        }
    }
}
