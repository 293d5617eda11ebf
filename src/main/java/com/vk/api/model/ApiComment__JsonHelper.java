package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiComment__JsonHelper {


    public static ApiComment parseFromJson(h jsonParser) throws IOException {
        ApiComment instance = new ApiComment();
        if (jsonParser.c() != l.START_OBJECT) {
            jsonParser.b();
            instance = null;
        } else {
            while (jsonParser.a() != l.END_OBJECT) {
                String fieldName = jsonParser.d();
                jsonParser.a();

                processSingleField(instance, fieldName, jsonParser);

                jsonParser.b();
            }
            // postprocess needs both text and attachments, which may arrive in any key order, so
            // it must stay after the loop.
            instance = instance.postprocess();
        }
        return instance;
    }

    public static ApiComment parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiComment instance, String fieldName, h jsonParser) throws IOException {
        boolean processed = false;
        if ("date".equals(fieldName)) {
            instance.date = jsonParser.l();
            processed = true;
        } else if ("photo".equals(fieldName)) {
            // The "photo" key holds the parent photo, not an attachment. Attachments come only
            // from the "attachments" array.
            instance.parentPhoto = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("from_id".equals(fieldName)) {
            instance.from_id = jsonParser.k();
            processed = true;
        } else if ("reply_to_comment".equals(fieldName)) {
            instance.reply_to_comment = jsonParser.k();
            processed = true;
        } else if ("user_likes".equals(fieldName)) {
            instance.user_likes = jsonParser.n();
            processed = true;
        } else if ("attachments".equals(fieldName)) {
            // A non-array value such as null leaves attachments null rather than empty. Null
            // elements are dropped, so the list can be shorter than the JSON array.
            ArrayList<ApiAttachment> attachments = null;
            if (jsonParser.c() == l.START_ARRAY) {
                attachments = new ArrayList<ApiAttachment>();
                while (jsonParser.a() != l.END_ARRAY) {
                    ApiAttachment attachment;
                    attachment = ApiAttachment__JsonHelper.parseFromJson(jsonParser);
                    if (attachment != null) {
                        attachments.add(attachment);
                    }
                }
            }
            instance.attachments = attachments;
            processed = true;
        } else if ("reply_to_user".equals(fieldName)) {
            instance.reply_to_user = jsonParser.k();
            processed = true;
        } else if ("can_like".equals(fieldName)) {
            instance.can_like = jsonParser.n();
            processed = true;
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.c() == l.VALUE_NULL ? null : jsonParser.f();
            processed = true;
        } else if ("likes".equals(fieldName)) {
            instance.likes = jsonParser.k();
            processed = true;
        } else if ("video".equals(fieldName)) {
            instance.parentVideo = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else {
            // Unmatched keys fall back to the base helper for inherited fields.
            processed = ApiObject__JsonHelper.processSingleField(instance, fieldName, jsonParser);
        }
        return processed;
    }


    public static String serializeToJson(ApiComment instance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(sw);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jsonGenerator, ApiComment instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Primitive fields are always written. photo, video, text and attachments are written only
        // when non-null.
        jsonGenerator.a("date", instance.date);
        if (instance.parentPhoto != null) {
            jsonGenerator.a("photo");
            ApiPhoto__JsonHelper.serializeToJson(jsonGenerator, instance.parentPhoto, true);
        }
        jsonGenerator.a("from_id", instance.from_id);
        jsonGenerator.a("reply_to_comment", instance.reply_to_comment);
        jsonGenerator.a("user_likes", instance.user_likes);
        // A null list writes no key. An empty list writes an empty array, which parses back as an
        // empty list, and postprocess then leaves the derived lists null.
        if (instance.attachments != null) {
            jsonGenerator.a("attachments");
            jsonGenerator.a();
            for (ApiAttachment attachment : instance.attachments) {
                // Null elements are skipped, so the written array may be shorter than the list.
                if (attachment != null) {
                    ApiAttachment__JsonHelper.serializeToJson(jsonGenerator, attachment, true);
                }
            }
            jsonGenerator.b();
        }
        jsonGenerator.a("reply_to_user", instance.reply_to_user);
        jsonGenerator.a("can_like", instance.can_like);
        if (instance.text != null) {
            jsonGenerator.a("text", instance.text);
        }
        jsonGenerator.a("likes", instance.likes);
        if (instance.parentVideo != null) {
            jsonGenerator.a("video");
            ApiPhoto__JsonHelper.serializeToJson(jsonGenerator, instance.parentVideo, true);
        }
        ApiObject__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
