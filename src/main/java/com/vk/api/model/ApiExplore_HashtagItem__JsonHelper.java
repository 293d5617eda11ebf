/*
 * Reads and writes a single hashtag item as JSON: a nested photo size object, the hashtag string,
 * and the inherited ApiObject fields. processSingleField matches photo and hashtag and passes any
 * other key to ApiObject__JsonHelper. Serialization writes the same two fields, each only when
 * non-null, then the inherited ones into the same object.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.StringWriter;

public final class ApiExplore_HashtagItem__JsonHelper {
  public static ApiExplore$HashtagItem parseFromJson(JsonParser jp) throws java.io.IOException {
    ApiExplore$HashtagItem object = new ApiExplore$HashtagItem();
    // Non-object input returns null after being skipped, which lets list parsers drop such
    // elements.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  public static ApiExplore$HashtagItem parseFromJson(String jsonString)
      throws java.io.IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiExplore$HashtagItem object, String fieldName,
      JsonParser jp) throws java.io.IOException {
    if ("photo".equals(fieldName)) {
      // ApiPhotoSize__JsonHelper returns null for a non-object value, so photo may end up null.
      object.photo = ApiPhotoSize__JsonHelper.parseFromJson(jp);
      return true;
    }
    if ("hashtag".equals(fieldName)) {
      // Same null handling as the other string fields with the test inverted: JSON null gives
      // null, anything else gives its text.
      object.hashtag = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getText();
      return true;
    }
    return ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(ApiExplore$HashtagItem object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, ApiExplore$HashtagItem object,
      boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.photo != null) {
      jgen.writeFieldName("photo");
      ApiPhotoSize__JsonHelper.serializeToJson(jgen, object.photo, true);
    }
    if (object.hashtag != null) {
      jgen.writeStringField("hashtag", object.hashtag);
    }
    // false keeps the inherited fields inside this object rather than opening a new one.
    ApiObject__JsonHelper.serializeToJson(jgen, object, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
