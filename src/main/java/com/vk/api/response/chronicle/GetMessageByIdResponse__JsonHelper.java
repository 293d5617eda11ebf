/*
 * Converts GetMessageByIdResponse to and from JSON with Jackson's streaming API. The message under
 * the "response" key goes through ApiSecretMessage__JsonHelper, and every other key is handed to
 * ApiResponse__JsonHelper, so the base class's fields are read from and written into the same JSON
 * object. The String overloads wrap the streaming methods, making the parser or generator from
 * JsonFactoryHolder.APP_FACTORY.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiSecretMessage__JsonHelper;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class GetMessageByIdResponse__JsonHelper {
  public static GetMessageByIdResponse parseFromJson(JsonParser jp) throws IOException {
    GetMessageByIdResponse object = new GetMessageByIdResponse();
    // The parser must already sit on the object's opening token; any other value is skipped and
    // null returned, so callers must handle a null result.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips a nested object or array the field handler left unread, such as an unknown key's
      // value, so the next nextToken lands on a field name or the closing brace.
      jp.skipChildren();
    }
    return object;
  }

  public static GetMessageByIdResponse parseFromJson(String json) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(GetMessageByIdResponse object, String fieldName, JsonParser jp) throws IOException {
    if ("response".equals(fieldName)) {
      object.message = ApiSecretMessage__JsonHelper.parseFromJson(jp);
      return true;
    }
    return ApiResponse__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(GetMessageByIdResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  public static void serializeToJson(JsonGenerator jg, GetMessageByIdResponse object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    if (object.message != null) {
      jg.writeFieldName("response");
      ApiSecretMessage__JsonHelper.serializeToJson(jg, object.message, true);
    }
    ApiResponse__JsonHelper.serializeToJson(jg, object, false);
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
