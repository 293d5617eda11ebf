/*
 * Reads and writes ApiError as JSON, mapping the API's snake_case keys such as error_msg and
 * captcha_sid onto camelCase fields. parseFromJson walks an object's fields and passes each to
 * processSingleField, which matches only the six known keys and reports false for the rest. The
 * loop's skipChildren then discards any nested value under an unknown key. Serialization writes
 * the non-null strings and always writes the numeric code.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.StringWriter;

public final class ApiError__JsonHelper {
  public static ApiError parseFromJson(JsonParser jp) throws java.io.IOException {
    ApiError object = new ApiError();
    // A value that is not an object yields null, with any array skipped whole.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Step from the key to its value before matching.
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  public static ApiError parseFromJson(String jsonString) throws java.io.IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiError object, String fieldName, JsonParser jp)
      throws java.io.IOException {
    if ("error_text".equals(fieldName)) {
      object.errorText = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("error_msg".equals(fieldName)) {
      object.errorMsg = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("error_code".equals(fieldName)) {
      // A null or non-numeric value becomes 0.
      object.errorCode = jp.getValueAsInt();
      return true;
    }
    if ("captcha_sid".equals(fieldName)) {
      object.captchaSid = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("redirect_uri".equals(fieldName)) {
      object.redirectUri = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("captcha_img".equals(fieldName)) {
      object.captchaImg = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    // No base-class helper is consulted, so unknown keys are left to the caller's skipChildren.
    return false;
  }

  public static String serializeToJson(ApiError object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, ApiError object, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.errorText != null) {
      jgen.writeStringField("error_text", object.errorText);
    }
    if (object.errorMsg != null) {
      jgen.writeStringField("error_msg", object.errorMsg);
    }
    // Written even when zero, so a re-parsed copy always has error_code set.
    jgen.writeNumberField("error_code", object.errorCode);
    if (object.captchaSid != null) {
      jgen.writeStringField("captcha_sid", object.captchaSid);
    }
    if (object.redirectUri != null) {
      jgen.writeStringField("redirect_uri", object.redirectUri);
    }
    if (object.captchaImg != null) {
      jgen.writeStringField("captcha_img", object.captchaImg);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
