/*
 * Converts ApiSticker to and from JSON with Jackson's streaming API. parseFromJson loops over one
 * object's keys, and processSingleField stores the image strings and the integer id and sizes.
 * Unknown keys go to ApiObject__JsonHelper. serializeToJson writes the same keys followed by the
 * base fields. No postprocess step runs after parsing, so the returned object holds exactly what
 * the fields set.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiSticker__JsonHelper {
    /**
     * Returns null after skipping over the current value when the parser is not on START_OBJECT;
     * otherwise it stops on the matching END_OBJECT.
     */
    public static ApiSticker parseFromJson(JsonParser jp) throws IOException {
        ApiSticker object = new ApiSticker();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            object = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(object, fieldName, jp);
                jp.skipChildren();
            }
        }
        return object;
    }

    /**
     * Steps onto the first token before delegating, so a top-level array or scalar gives null.
     */
    public static ApiSticker parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiSticker object, String fieldName, JsonParser jp) throws IOException {
        boolean processed = true;
        if ("photo_128".equals(fieldName)) {
            // JSON null maps to a null field; any other token's text is kept, so a number such as
            // 128 becomes the string "128".
            object.photo_128 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("product_id".equals(fieldName)) {
            // getValueAsInt gives 0 for a null or non-numeric value, and parses a numeric string
            // such as "7" as 7.
            object.product_id = jp.getValueAsInt();
        } else if ("photo_64".equals(fieldName)) {
            object.photo_64 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("width".equals(fieldName)) {
            object.width = jp.getValueAsInt();
        } else if ("photo_352".equals(fieldName)) {
            object.photo_352 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("photo_256".equals(fieldName)) {
            object.photo_256 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("height".equals(fieldName)) {
            object.height = jp.getValueAsInt();
        } else {
            processed = ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
        }
        return processed;
    }

    public static String serializeToJson(ApiSticker object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jGenerator, object, true);
        jGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Null image strings are left out, while product_id, width and height are always written. With
     * writeStartAndEnd false, the caller must already have opened the enclosing object and must
     * close it.
     */
    public static void serializeToJson(JsonGenerator jGenerator, ApiSticker object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.writeStartObject();
        }
        if (object.photo_128 != null) {
            jGenerator.writeStringField("photo_128", object.photo_128);
        }
        jGenerator.writeNumberField("product_id", object.product_id);
        if (object.photo_64 != null) {
            jGenerator.writeStringField("photo_64", object.photo_64);
        }
        jGenerator.writeNumberField("width", object.width);
        if (object.photo_352 != null) {
            jGenerator.writeStringField("photo_352", object.photo_352);
        }
        if (object.photo_256 != null) {
            jGenerator.writeStringField("photo_256", object.photo_256);
        }
        jGenerator.writeNumberField("height", object.height);
        ApiObject__JsonHelper.serializeToJson(jGenerator, object, false);
        if (writeStartAndEnd) {
            jGenerator.writeEndObject();
        }
    }
}
