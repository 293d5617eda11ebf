package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiUser__JsonHelper {
    public static ApiUser parseFromJson(h jp) throws IOException {
        ApiUser object = new ApiUser();
        // A non-object value, JSON null included, yields null. ApiSecretMessage drops such entries
        // from profiles.
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            object = null;
        } else {
            while (jp.a() != l.END_OBJECT) {
                String fieldName = jp.d();
                jp.a();
                processSingleField(object, fieldName, jp);
                jp.b();
            }
            // Every successfully parsed user, including nested ones, is stored in UserLoader and
            // gets its name layout built here.
            object = object.postprocess();
        }
        return object;
    }

    public static ApiUser parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiUser object, String fieldName, h jp) throws IOException {
        boolean processed = true;
        if ("friend_status".equals(fieldName)) {
            // Overwrites the -1 default only when the key is present.
            object.friend_status = jp.k();
        } else if ("counters".equals(fieldName)) {
            // A non-object counters value leaves counters null.
            object.counters = ApiUser_UserCounters__JsonHelper.parseFromJson(jp);
        } else if ("photo_50".equals(fieldName)) {
            object.photo_50 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("sex".equals(fieldName)) {
            object.sex = jp.k();
        } else if ("verified".equals(fieldName)) {
            object.verified = jp.n();
        } else if ("last_name".equals(fieldName)) {
            // An explicit null replaces the "DELETED" default with null, and the serializer then
            // omits the key.
            object.last_name = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("can_write_private_message".equals(fieldName)) {
            object.can_write_private_message = jp.n();
        } else if ("crop_photo".equals(fieldName)) {
            object.crop_photo = ApiPhotoCrop__JsonHelper.parseFromJson(jp);
        } else if ("online".equals(fieldName)) {
            object.online = jp.n();
        } else if ("photo_100".equals(fieldName)) {
            object.photo_100 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("first_name".equals(fieldName)) {
            object.first_name = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("photo_200".equals(fieldName)) {
            object.photo_200 = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("photo_400_orig".equals(fieldName)) {
            object.photo_400_orig = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else if ("status".equals(fieldName)) {
            object.status = jp.c() != l.VALUE_NULL ? jp.f() : null;
        } else {
            // Unhandled keys fall through to the base ApiObject fields.
            processed = ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
        }
        return processed;
    }

    public static String serializeToJson(ApiUser object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jGenerator = a_2.a.a(stringWriter);
        serializeToJson(jGenerator, object, true);
        jGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Booleans and ints are always written; strings and nested objects only when non-null.
     */
    public static void serializeToJson(d_2 jGenerator, ApiUser object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.c();
        }
        jGenerator.a("friend_status", object.friend_status);
        // The key is written first, then the nested helper opens and closes its own object.
        if (object.counters != null) {
            jGenerator.a("counters");
            ApiUser_UserCounters__JsonHelper.serializeToJson(jGenerator, object.counters, true);
        }
        if (object.photo_50 != null) {
            jGenerator.a("photo_50", object.photo_50);
        }
        jGenerator.a("sex", object.sex);
        jGenerator.a("verified", object.verified);
        if (object.last_name != null) {
            jGenerator.a("last_name", object.last_name);
        }
        jGenerator.a("can_write_private_message", object.can_write_private_message);
        if (object.crop_photo != null) {
            jGenerator.a("crop_photo");
            ApiPhotoCrop__JsonHelper.serializeToJson(jGenerator, object.crop_photo, true);
        }
        jGenerator.a("online", object.online);
        if (object.photo_100 != null) {
            jGenerator.a("photo_100", object.photo_100);
        }
        if (object.first_name != null) {
            jGenerator.a("first_name", object.first_name);
        }
        if (object.photo_200 != null) {
            jGenerator.a("photo_200", object.photo_200);
        }
        if (object.photo_400_orig != null) {
            jGenerator.a("photo_400_orig", object.photo_400_orig);
        }
        if (object.status != null) {
            jGenerator.a("status", object.status);
        }
        // Base fields share this object, so this must run before the closing call.
        ApiObject__JsonHelper.serializeToJson(jGenerator, object, false);
        if (writeStartAndEnd) {
            jGenerator.d();
        }
    }
}
