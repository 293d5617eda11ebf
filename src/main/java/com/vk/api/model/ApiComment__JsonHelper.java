/*
 * Maps ApiComment to and from JSON and runs ApiComment.postprocess on every parsed object so its
 * display lists exist before the comment is used. Fields this helper does not know pass to
 * ApiObject__JsonHelper, and inherited fields are written into the same object. The "attachments"
 * array is parsed element by element with ApiAttachment__JsonHelper, and the keys "photo" and
 * "video" fill parentPhoto and parentVideo, both through ApiPhoto__JsonHelper. Only the raw fields
 * are written back; the lists postprocess builds are not.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiComment__JsonHelper {


    public static ApiComment parseFromJson(JsonParser jsonParser) throws IOException {
        ApiComment instance = new ApiComment();
        // A non-object value yields null, and postprocess is not run for it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();

                processSingleField(instance, fieldName, jsonParser);

                // Skips a nested value under an unknown key so the next nextToken lands on the
                // following field name rather than inside that value.
                jsonParser.skipChildren();
            }
            // Runs only after every field is set, because postprocess reads both text and
            // attachments, so the key order in the JSON does not matter.
            instance = instance.postprocess();
        }
        return instance;
    }

    public static ApiComment parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiComment instance, String fieldName, JsonParser jsonParser) throws IOException {
        boolean processed = false;
        if ("date".equals(fieldName)) {
            // getValueAsLong gives 0 for JSON null or a value it cannot convert.
            instance.date = jsonParser.getValueAsLong();
            processed = true;
        } else if ("photo".equals(fieldName)) {
            instance.parentPhoto = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("from_id".equals(fieldName)) {
            instance.from_id = jsonParser.getValueAsInt();
            processed = true;
        } else if ("reply_to_comment".equals(fieldName)) {
            instance.reply_to_comment = jsonParser.getValueAsInt();
            processed = true;
        } else if ("user_likes".equals(fieldName)) {
            instance.user_likes = jsonParser.getValueAsBoolean();
            processed = true;
        } else if ("attachments".equals(fieldName)) {
            ArrayList<ApiAttachment> attachments = null;
            // Anything other than an array, JSON null included, leaves attachments null; an empty
            // array gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                attachments = new ArrayList<ApiAttachment>();
                // Each element is passed in while on its first token; a null or scalar element
                // yields null and is dropped, so [{"type":"photo"}, null] gives a list of one.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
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
            instance.reply_to_user = jsonParser.getValueAsInt();
            processed = true;
        } else if ("can_like".equals(fieldName)) {
            instance.can_like = jsonParser.getValueAsBoolean();
            processed = true;
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            processed = true;
        } else if ("likes".equals(fieldName)) {
            instance.likes = jsonParser.getValueAsInt();
            processed = true;
        } else if ("video".equals(fieldName)) {
            // Read with the photo helper into parentVideo, matching what serializeToJson writes
            // under "video".
            instance.parentVideo = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else {
            // Unknown keys go to the base helper, whose result becomes this method's return value.
            processed = ApiObject__JsonHelper.processSingleField(instance, fieldName, jsonParser);
        }
        return processed;
    }


    public static String serializeToJson(ApiComment instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, ApiComment instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are always written, zeros included; objects and text only when not
        // null.
        jsonGenerator.writeNumberField("date", instance.date);
        if (instance.parentPhoto != null) {
            jsonGenerator.writeFieldName("photo");
            ApiPhoto__JsonHelper.serializeToJson(jsonGenerator, instance.parentPhoto, true);
        }
        jsonGenerator.writeNumberField("from_id", instance.from_id);
        jsonGenerator.writeNumberField("reply_to_comment", instance.reply_to_comment);
        jsonGenerator.writeBooleanField("user_likes", instance.user_likes);
        // Null entries are left out, so the written array can be shorter than the list.
        if (instance.attachments != null) {
            jsonGenerator.writeFieldName("attachments");
            jsonGenerator.writeStartArray();
            for (ApiAttachment attachment : instance.attachments) {
                if (attachment != null) {
                    ApiAttachment__JsonHelper.serializeToJson(jsonGenerator, attachment, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("reply_to_user", instance.reply_to_user);
        jsonGenerator.writeBooleanField("can_like", instance.can_like);
        if (instance.text != null) {
            jsonGenerator.writeStringField("text", instance.text);
        }
        jsonGenerator.writeNumberField("likes", instance.likes);
        if (instance.parentVideo != null) {
            jsonGenerator.writeFieldName("video");
            ApiPhoto__JsonHelper.serializeToJson(jsonGenerator, instance.parentVideo, true);
        }
        // Written with writeStartAndEnd false so the base fields share this object; it must
        // precede writeEndObject.
        ApiObject__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
