package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiAttachment__JsonHelper {


    /**
     * Returns null instead of an instance when the current token is not START_OBJECT.
     */
    public static ApiAttachment parseFromJson(h jsonParser) throws IOException {
        ApiAttachment instance = new ApiAttachment();
        if (jsonParser.c() != l.START_OBJECT) {
            jsonParser.b();
            instance = null;
        } else {
            while (jsonParser.a() != l.END_OBJECT) {
                String fieldName = jsonParser.d();
                jsonParser.a();

                // The result is ignored, so keys not listed in processSingleField are passed over
                // silently.
                processSingleField(instance, fieldName, jsonParser);

                jsonParser.b();
            }
        }
        return instance;
    }

    public static ApiAttachment parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Each known key fills its own field and several may be present at once. A repeated key
     * overwrites the earlier value.
     */
    public static boolean processSingleField(ApiAttachment instance, String fieldName, h jsonParser) throws IOException {
        boolean processed = false;
        if ("sticker".equals(fieldName)) {
            instance.sticker = ApiSticker__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("link".equals(fieldName)) {
            instance.link = ApiLink__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("photo".equals(fieldName)) {
            instance.photo = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("doc".equals(fieldName)) {
            instance.doc = ApiDocument__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("video".equals(fieldName)) {
            instance.video = ApiVideo__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("audio".equals(fieldName)) {
            instance.audio = ApiAudio__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("type".equals(fieldName)) {
            // An explicit JSON null leaves type null. ApiComment.precompileComment reads type for
            // a single attachment.
            instance.type = jsonParser.c() == l.VALUE_NULL ? null : jsonParser.f();
            processed = true;
        }
        return processed;
    }


    public static String serializeToJson(ApiAttachment instance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(sw);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jsonGenerator, ApiAttachment instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Null members are left out entirely rather than written as JSON null, so after a round
        // trip they are null again.
        if (instance.sticker != null) {
            jsonGenerator.a("sticker");
            ApiSticker__JsonHelper.serializeToJson(jsonGenerator, instance.sticker, true);
        }
        if (instance.link != null) {
            jsonGenerator.a("link");
            ApiLink__JsonHelper.serializeToJson(jsonGenerator, instance.link, true);
        }
        if (instance.photo != null) {
            jsonGenerator.a("photo");
            ApiPhoto__JsonHelper.serializeToJson(jsonGenerator, instance.photo, true);
        }
        if (instance.doc != null) {
            jsonGenerator.a("doc");
            ApiDocument__JsonHelper.serializeToJson(jsonGenerator, instance.doc, true);
        }
        if (instance.video != null) {
            jsonGenerator.a("video");
            ApiVideo__JsonHelper.serializeToJson(jsonGenerator, instance.video, true);
        }
        if (instance.audio != null) {
            jsonGenerator.a("audio");
            ApiAudio__JsonHelper.serializeToJson(jsonGenerator, instance.audio, true);
        }
        // Omitted when null, so a parsed copy also has a null type.
        if (instance.type != null) {
            jsonGenerator.a("type", instance.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
