package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.collection.ApiComments__JsonHelper;
import com.vk.api.collection.ApiLikes__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

/**
 * JSON reader and writer for ApiPhoto, delegating base fields to ApiObject's helper.
 */
public final class ApiPhoto__JsonHelper {
    public static ApiPhoto parseFromJson(h jsonParser) throws IOException {
        ApiPhoto instance = new ApiPhoto();
        // A non-object value yields null, so postprocess never runs on it.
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
        // postprocess runs after all fields are read, so date and place are set when the layouts
        // are built.
        return instance.postprocess();
    }

    public static ApiPhoto parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPhoto instance, String fieldName, h jsonParser) throws IOException {
        if ("date".equals(fieldName)) {
            // Read as long, matching the long date field.
            instance.date = jsonParser.l();
            return true;
        } else if ("comments".equals(fieldName)) {
            // Stays null when the key is absent; checkCommentsExist supplies an empty one.
            instance.comments = ApiComments__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("src_blur".equals(fieldName)) {
            instance.src_blur = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("long".equals(fieldName)) {
            instance.lng = jsonParser.m();
            return true;
        } else if ("is_mail".equals(fieldName)) {
            // Sets the raw flag only; isMail() also reports true for blur-only photos.
            instance.isMail = jsonParser.n();
            return true;
        } else if ("owner_id".equals(fieldName)) {
            instance.owner_id = jsonParser.k();
            return true;
        } else if ("photo_small".equals(fieldName)) {
            instance.photo_small = ApiPhotoSize__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("photo_big".equals(fieldName)) {
            instance.photo_big = ApiPhotoSize__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("can_comment".equals(fieldName)) {
            instance.can_comment = jsonParser.n();
            return true;
        } else if ("access_key".equals(fieldName)) {
            instance.access_key = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("album_id".equals(fieldName)) {
            instance.album_id = jsonParser.k();
            return true;
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("place".equals(fieldName)) {
            instance.place = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("lat".equals(fieldName)) {
            instance.lat = jsonParser.m();
            return true;
        } else if ("has_filter".equals(fieldName)) {
            instance.has_filter = jsonParser.n();
            return true;
        } else if ("likes".equals(fieldName)) {
            instance.likes = ApiLikes__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else {
            // Keys not matched here go to the base helper; keys unknown to both return false.
            return ApiObject__JsonHelper.processSingleField(instance, fieldName, jsonParser);
        }
    }

    public static String serializeToJson(ApiPhoto instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGen = a_2.a.a(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGen, ApiPhoto instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        // Primitive fields are always written, defaults included; objects and strings only when
        // non-null.
        jsonGen.a("date", instance.date);
        if (instance.comments != null) {
            jsonGen.a("comments");
            ApiComments__JsonHelper.serializeToJson(jsonGen, instance.comments, true);
        }
        if (instance.src_blur != null) {
            jsonGen.a("src_blur", instance.src_blur);
        }
        jsonGen.a("long", instance.lng);
        jsonGen.a("is_mail", instance.isMail);
        jsonGen.a("owner_id", instance.owner_id);
        if (instance.photo_small != null) {
            jsonGen.a("photo_small");
            ApiPhotoSize__JsonHelper.serializeToJson(jsonGen, instance.photo_small, true);
        }
        if (instance.photo_big != null) {
            jsonGen.a("photo_big");
            ApiPhotoSize__JsonHelper.serializeToJson(jsonGen, instance.photo_big, true);
        }
        jsonGen.a("can_comment", instance.can_comment);
        if (instance.access_key != null) {
            jsonGen.a("access_key", instance.access_key);
        }
        jsonGen.a("album_id", instance.album_id);
        if (instance.text != null) {
            jsonGen.a("text", instance.text);
        }
        if (instance.place != null) {
            jsonGen.a("place", instance.place);
        }
        jsonGen.a("lat", instance.lat);
        jsonGen.a("has_filter", instance.has_filter);
        if (instance.likes != null) {
            jsonGen.a("likes");
            ApiLikes__JsonHelper.serializeToJson(jsonGen, instance.likes, true);
        }
        // Base-class fields go into the same object, hence false for writeStartAndEnd.
        ApiObject__JsonHelper.serializeToJson(jsonGen, instance, false);
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }
}
