package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiAudio__JsonHelper {


    /**
     * Returns null instead of an instance when the current token is not START_OBJECT.
     */
    public static ApiAudio parseFromJson(h jsonParser) throws IOException {
        ApiAudio instance = new ApiAudio();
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
        }
        return instance;
    }

    public static ApiAudio parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Keys not matched here go to ApiObject__JsonHelper, so inherited fields are parsed by the
     * base helper. The result reports whether either helper recognized the key.
     */
    public static boolean processSingleField(ApiAudio instance, String fieldName, h jsonParser) throws IOException {
        boolean processed = false;
        if ("duration".equals(fieldName)) {
            instance.duration = jsonParser.k();
            processed = true;
        } else if ("artist".equals(fieldName)) {
            // An explicit JSON null keeps the string null; the same rule applies to access_key,
            // title and url.
            instance.artist = jsonParser.c() == l.VALUE_NULL ? null : jsonParser.f();
            processed = true;
        } else if ("owner_id".equals(fieldName)) {
            instance.owner_id = jsonParser.k();
            processed = true;
        } else if ("access_key".equals(fieldName)) {
            instance.access_key = jsonParser.c() == l.VALUE_NULL ? null : jsonParser.f();
            processed = true;
        } else if ("genre".equals(fieldName)) {
            instance.genre = jsonParser.k();
            processed = true;
        } else if ("album_id".equals(fieldName)) {
            instance.album_id = jsonParser.k();
            processed = true;
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.c() == l.VALUE_NULL ? null : jsonParser.f();
            processed = true;
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.c() == l.VALUE_NULL ? null : jsonParser.f();
            processed = true;
        } else if ("lyrics_id".equals(fieldName)) {
            instance.lyrics_id = jsonParser.k();
            processed = true;
        } else {
            processed = ApiObject__JsonHelper.processSingleField(instance, fieldName, jsonParser);
        }
        return processed;
    }


    public static String serializeToJson(ApiAudio instance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(sw);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jsonGenerator, ApiAudio instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // int fields are always written, so a value missing from the input comes back as 0. String
        // fields are skipped when null.
        jsonGenerator.a("duration", instance.duration);
        if (instance.artist != null) {
            jsonGenerator.a("artist", instance.artist);
        }
        jsonGenerator.a("owner_id", instance.owner_id);
        if (instance.access_key != null) {
            jsonGenerator.a("access_key", instance.access_key);
        }
        jsonGenerator.a("genre", instance.genre);
        jsonGenerator.a("album_id", instance.album_id);
        if (instance.title != null) {
            jsonGenerator.a("title", instance.title);
        }
        if (instance.url != null) {
            jsonGenerator.a("url", instance.url);
        }
        jsonGenerator.a("lyrics_id", instance.lyrics_id);
        // Base-class fields are written after this class's own keys and before the closing step,
        // so they end up in the same JSON object.
        ApiObject__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
