/*
 * Converts ApiError to and from JSON with the streaming parser and generator. parse walks one JSON
 * object and passes each key and value to parseField, which fills the matching field. serialize
 * writes the fields back under the same snake_case keys. Null string fields are left out of the
 * output, but error_code is always written, so an error parsed without a code is written back with
 * 0.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiError$$JsonObjectMapper extends JsonMapper<ApiError> {
    @Override
    public ApiError parse(JsonParser jp) throws IOException {
        ApiError instance = new ApiError();
        // Moves a fresh parser onto its first token before checking for an object.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }

        // Input that is not an object is skipped and null is returned; no completion callback runs
        // after the loop for this type.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                this.parseField(instance, fieldName, jp);
                // Skips any nested object or array under an unknown key, so the next iteration
                // lands on a field name.
                jp.skipChildren();
            }

            return instance;
        }
    }

    @Override
    public void parseField(ApiError instance, String fieldName, JsonParser jp) throws IOException {
        if ("captcha_img".equals(fieldName)) {
            // A JSON null gives a null string, and keys that match none of these are ignored.
            instance.captchaImg = jp.getValueAsString((String) null);
        } else if ("captcha_sid".equals(fieldName)) {
            instance.captchaSid = jp.getValueAsString((String) null);
        } else if ("error_code".equals(fieldName)) {
            // A value that cannot be read as an integer yields 0.
            instance.errorCode = jp.getValueAsInt();
        } else if ("error_msg".equals(fieldName)) {
            instance.errorMsg = jp.getValueAsString((String) null);
        } else if ("error_text".equals(fieldName)) {
            instance.errorText = jp.getValueAsString((String) null);
        } else if ("redirect_uri".equals(fieldName)) {
            instance.redirectUri = jp.getValueAsString((String) null);
        }

    }

    @Override
    public void serialize(ApiError object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        if (object.captchaImg != null) {
            jgen.writeStringField("captcha_img", object.captchaImg);
        }

        if (object.captchaSid != null) {
            jgen.writeStringField("captcha_sid", object.captchaSid);
        }

        jgen.writeNumberField("error_code", object.errorCode);
        if (object.errorMsg != null) {
            jgen.writeStringField("error_msg", object.errorMsg);
        }

        if (object.errorText != null) {
            jgen.writeStringField("error_text", object.errorText);
        }

        if (object.redirectUri != null) {
            jgen.writeStringField("redirect_uri", object.redirectUri);
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }

    }
}
