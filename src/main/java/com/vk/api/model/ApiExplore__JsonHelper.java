/*
 * Converts an ApiExplore block to and from JSON, including its two lists of nested items.
 * processSingleField handles hashtags and people by iterating the array and delegating each
 * element to that item's helper. It reads photo as a nested photo size object, reads title and
 * section as strings, and leaves other keys to ApiObject__JsonHelper. Serialization writes each
 * non-null field in the same order, then the inherited fields in the same object. section is
 * stored as given and is never checked against the SECTION_ constants.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiExplore__JsonHelper {
  public static ApiExplore parseFromJson(JsonParser jp) throws java.io.IOException {
    ApiExplore object = new ApiExplore();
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

  public static ApiExplore parseFromJson(String jsonString) throws java.io.IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiExplore object, String fieldName, JsonParser jp)
      throws java.io.IOException {
    if ("hashtags".equals(fieldName)) {
      ArrayList<ApiExplore$HashtagItem> collection54 = null;
      // hashtags becomes a list only for an array value; null or a scalar leaves it null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection54 = new ArrayList<ApiExplore$HashtagItem>();
        // Each element helper ends on that element's closing token, so nextToken reaches the next
        // element or the array end. Non-object elements come back null and are not added.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ApiExplore$HashtagItem _item;
          _item = ApiExplore_HashtagItem__JsonHelper.parseFromJson(jp);
          if(_item != null){
            collection54.add(_item);
          }
        }
      }
      object.hashtags = collection54;
      return true;
    }
    if ("photo".equals(fieldName)) {
      object.photo = ApiPhotoSize__JsonHelper.parseFromJson(jp);
      return true;
    }
    if ("section".equals(fieldName)) {
      object.section = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("title".equals(fieldName)) {
      object.title = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("people".equals(fieldName)) {
      ArrayList<ApiUser> collection55 = null;
      // Same array rule as hashtags: a non-array leaves people null, and [] gives an empty list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection55 = new ArrayList<ApiUser>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ApiUser _item;
          _item = ApiUser__JsonHelper.parseFromJson(jp);
          if(_item != null){
            collection55.add(_item);
          }
        }
      }
      object.people = collection55;
      return true;
    }
    // Keys not matched above fall through to the inherited-field helper, whose result becomes the
    // return value.
    return ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(ApiExplore object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, ApiExplore object, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null lists are omitted, and null entries inside a list are skipped while writing.
    if (object.hashtags != null) {
      jgen.writeFieldName("hashtags");
      jgen.writeStartArray();
      for (ApiExplore$HashtagItem _item : object.hashtags) {
        if(_item != null){
          ApiExplore_HashtagItem__JsonHelper.serializeToJson(jgen, _item, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.photo != null) {
      jgen.writeFieldName("photo");
      ApiPhotoSize__JsonHelper.serializeToJson(jgen, object.photo, true);
    }
    if (object.section != null) {
      jgen.writeStringField("section", object.section);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (object.people != null) {
      jgen.writeFieldName("people");
      jgen.writeStartArray();
      for (ApiUser _item : object.people) {
        if(_item != null){
          ApiUser__JsonHelper.serializeToJson(jgen, _item, true);
        }
      }
      jgen.writeEndArray();
    }
    // Inherited fields are written last, after all of this class's keys.
    ApiObject__JsonHelper.serializeToJson(jgen, object, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
