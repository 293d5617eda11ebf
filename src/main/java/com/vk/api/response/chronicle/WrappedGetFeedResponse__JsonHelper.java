/*
 * Converts the wrapped feed reply to and from JSON. The "response" key goes to the feed-page
 * helper, which also lays out photos through postprocess, and every other key is delegated to
 * ApiResponse__JsonHelper so base-class fields live in the same object.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetFeedResponse__JsonHelper {
  public static WrappedGetFeedResponse parseFromJson(JsonParser jp) throws IOException {
    WrappedGetFeedResponse object = new WrappedGetFeedResponse();
    // The parser must already be on the object's opening token; otherwise the value is skipped and
    // null returned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips any object or array the handler did not consume, keeping the loop on field names.
      jp.skipChildren();
    }
    return object;
  }

  public static WrappedGetFeedResponse parseFromJson(String json) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
    // Advances to the first token so the streaming parse starts on the opening brace.
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedGetFeedResponse object, String fieldName, JsonParser jp) throws IOException {
    if ("response".equals(fieldName)) {
      object.response = WrappedGetFeedResponse_GetFeedResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    return ApiResponse__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(WrappedGetFeedResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  public static void serializeToJson(JsonGenerator jg, WrappedGetFeedResponse object,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    if (object.response != null) {
      jg.writeFieldName("response");
      WrappedGetFeedResponse_GetFeedResponse__JsonHelper.serializeToJson(jg, object.response, true);
    }
    // With false the base helper writes its fields into this object instead of opening another, so
    // they sit beside "response".
    ApiResponse__JsonHelper.serializeToJson(jg, object, false);
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
