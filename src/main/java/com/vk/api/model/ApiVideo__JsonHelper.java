package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiVideo__JsonHelper {
    public static ApiVideo parseFromJson(h jp) throws IOException {
        ApiVideo object = new ApiVideo();
        // A non-object value yields null. There is no postprocess step for videos.
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            object = null;
        } else {
            // The handled flag is ignored, so unknown keys are skipped silently.
            while (jp.a() != l.END_OBJECT) {
                String fieldName = jp.d();
                jp.a();
                processSingleField(object, fieldName, jp);
                jp.b();
            }
        }
        return object;
    }

    public static ApiVideo parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Ints keep their defaults when absent. Strings become null on explicit JSON null.
     */
    public static boolean processSingleField(ApiVideo object, String fieldName, h jp) throws IOException {
        boolean processed = true;
        if ("date".equals(fieldName)) {
            object.date = jp.k();
        } else if ("comments".equals(fieldName)) {
            object.comments = jp.k();
        } else if ("owner_id".equals(fieldName)) {
            object.owner_id = jp.k();
        } else if ("link".equals(fieldName)) {
            object.link = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("description".equals(fieldName)) {
            object.description = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("title".equals(fieldName)) {
            object.title = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("duration".equals(fieldName)) {
            object.duration = jp.k();
        } else if ("access_key".equals(fieldName)) {
            object.access_key = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("photo_130".equals(fieldName)) {
            object.photo_130 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("photo_320".equals(fieldName)) {
            object.photo_320 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("photo_640".equals(fieldName)) {
            object.photo_640 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("views".equals(fieldName)) {
            object.views = jp.k();
        } else if ("player".equals(fieldName)) {
            object.player = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else {
            // Remaining keys are handled as base ApiObject fields.
            processed = ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
        }
        return processed;
    }

    public static String serializeToJson(ApiVideo object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jGenerator = a_2.a.a(stringWriter);
        serializeToJson(jGenerator, object, true);
        jGenerator.close();
        return stringWriter.toString();
    }

    /**
     * date, comments, owner_id, duration and views are always written. Strings are written only
     * when non-null, so null and absent fields serialize the same.
     */
    public static void serializeToJson(d_2 jGenerator, ApiVideo object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.c();
        }
        jGenerator.a("date", object.date);
        jGenerator.a("comments", object.comments);
        jGenerator.a("owner_id", object.owner_id);
        if (object.link != null) {
            jGenerator.a("link", object.link);
        }
        if (object.description != null) {
            jGenerator.a("description", object.description);
        }
        if (object.title != null) {
            jGenerator.a("title", object.title);
        }
        jGenerator.a("duration", object.duration);
        if (object.access_key != null) {
            jGenerator.a("access_key", object.access_key);
        }
        if (object.photo_130 != null) {
            jGenerator.a("photo_130", object.photo_130);
        }
        if (object.photo_320 != null) {
            jGenerator.a("photo_320", object.photo_320);
        }
        if (object.photo_640 != null) {
            jGenerator.a("photo_640", object.photo_640);
        }
        jGenerator.a("views", object.views);
        if (object.player != null) {
            jGenerator.a("player", object.player);
        }
        // Writes the base fields into the same object before it is closed.
        ApiObject__JsonHelper.serializeToJson(jGenerator, object, false);
        if (writeStartAndEnd) {
            jGenerator.d();
        }
    }
}
