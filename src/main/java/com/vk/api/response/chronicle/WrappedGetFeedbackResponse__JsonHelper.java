/*
 * Converts the wrapped notifications reply to and from JSON. The "response" key is read and
 * written by the page helper, which also filters notifications through postprocess, and every
 * other key is delegated to ApiResponse__JsonHelper so base-class fields share the same JSON
 * object.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetFeedbackResponse__JsonHelper {
  public static WrappedGetFeedbackResponse parseFromJson(JsonParser jp) throws IOException {
    WrappedGetFeedbackResponse object = new WrappedGetFeedbackResponse();
    // The parser must already be on the opening brace; any other value is skipped and null
    // returned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips an object or array the handler left unread, so the next nextToken reaches a field
      // name or the closing brace.
      jp.skipChildren();
    }
    return object;
  }

  public static WrappedGetFeedbackResponse parseFromJson(String json) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedGetFeedbackResponse object, String fieldName,
      JsonParser jp) throws IOException {
    if ("response".equals(fieldName)) {
      // A non-object "response" value leaves the field null, because the page helper returns null
      // for it.
      object.response = WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    return ApiResponse__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(WrappedGetFeedbackResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  public static void serializeToJson(JsonGenerator jg, WrappedGetFeedbackResponse object,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    if (object.response != null) {
      jg.writeFieldName("response");
      WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper.serializeToJson(jg, object.response, true);
    }
    // Passing false makes the base helper write its fields into the object opened here rather than
    // a nested one.
    ApiResponse__JsonHelper.serializeToJson(jg, object, false);
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
