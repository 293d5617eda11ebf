/*
 * Converts ApiExplorePeopleItem to and from JSON, nesting a user under profile and a photo array
 * under photos. Each nested object is handed to ApiUser__JsonHelper or ApiPhoto__JsonHelper. Those
 * helpers leave the parser on the object's closing token, so the outer loop can continue. Unknown
 * keys return false and are skipped. Parsing does not call precompile, so compileText is not run
 * here.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiExplorePeopleItem__JsonHelper {
  public static ApiExplorePeopleItem parseFromJson(JsonParser jp) throws java.io.IOException {
    ApiExplorePeopleItem object = new ApiExplorePeopleItem();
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

  public static ApiExplorePeopleItem parseFromJson(String jsonString) throws java.io.IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiExplorePeopleItem object, String fieldName, JsonParser jp)
      throws java.io.IOException {
    if ("profile".equals(fieldName)) {
      // A non-object value such as JSON null leaves profile null.
      object.profile = ApiUser__JsonHelper.parseFromJson(jp);
      return true;
    }
    if ("photos".equals(fieldName)) {
      ArrayList<ApiPhoto> collection57 = null;
      // Only an array builds a list. JSON null or a scalar leaves photos null, while [] gives an
      // empty list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection57 = new ArrayList<ApiPhoto>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ApiPhoto _item;
          // Non-object elements parse to null and are dropped, so [{...}, null] yields one photo.
          _item = ApiPhoto__JsonHelper.parseFromJson(jp);
          if(_item != null){
            collection57.add(_item);
          }
        }
      }
      object.photos = collection57;
      return true;
    }
    return false;
  }

  public static String serializeToJson(ApiExplorePeopleItem object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, ApiExplorePeopleItem object,
      boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.profile != null) {
      jgen.writeFieldName("profile");
      ApiUser__JsonHelper.serializeToJson(jgen, object.profile, true);
    }
    // A null list writes no key at all, whereas an empty list writes photos as [].
    if (object.photos != null) {
      jgen.writeFieldName("photos");
      jgen.writeStartArray();
      for (ApiPhoto _item : object.photos) {
        // Null entries are skipped, so the written array may be shorter than the list.
        if(_item != null){
          ApiPhoto__JsonHelper.serializeToJson(jgen, _item, true);
        }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
