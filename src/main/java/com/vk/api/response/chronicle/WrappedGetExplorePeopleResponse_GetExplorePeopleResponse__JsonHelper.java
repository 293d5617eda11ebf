/*
 * Reads and writes the explore-people page as JSON: "next_from" becomes a string cursor and
 * "items" an ArrayList built element by element through ApiExplorePeopleItem__JsonHelper. Parsing
 * walks the object's fields through processSingleField and then calls postprocess once all fields
 * are set, so key order in the input does not matter. Serialization mirrors this and writes only
 * non-null fields.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiExplorePeopleItem;
import com.vk.api.model.ApiExplorePeopleItem__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedGetExplorePeopleResponse_GetExplorePeopleResponse__JsonHelper {
  public static WrappedGetExplorePeopleResponse$GetExplorePeopleResponse parseFromJson(JsonParser jp) throws IOException {
    WrappedGetExplorePeopleResponse$GetExplorePeopleResponse object = new WrappedGetExplorePeopleResponse$GetExplorePeopleResponse();
    // Anything but an object yields null, and postprocess does not run.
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
    // Runs after the loop so precompile sees the finished items list whichever order the keys
    // arrived in.
    object.postprocess();
    return object;
  }

  public static WrappedGetExplorePeopleResponse$GetExplorePeopleResponse parseFromJson(String json) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedGetExplorePeopleResponse$GetExplorePeopleResponse object, String fieldName, JsonParser jp) throws IOException {
    // The result reports whether the key was known; parseFromJson ignores it and relies on
    // skipChildren to pass over unknown values.
    boolean typeRecognized = false;
    if ("next_from".equals(fieldName)) {
      // A JSON null gives null; any other scalar is kept as its text, so a numeric cursor 42
      // becomes "42".
      object.next_from = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
      typeRecognized = true;
    } else if ("items".equals(fieldName)) {
      ArrayList<ApiExplorePeopleItem> collection1;
      // A non-array value such as null leaves items null rather than empty, while [] gives an
      // empty list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection1 = new ArrayList<ApiExplorePeopleItem>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ApiExplorePeopleItem _item;
          _item = ApiExplorePeopleItem__JsonHelper.parseFromJson(jp);
          // Elements for which the item helper returns null are dropped, so a parsed list holds no
          // nulls and postprocess can call precompile on each without a check.
          if(_item!=null)
            collection1.add(_item);
        }
      } else {
        collection1 = null;
      }
      object.items = collection1;
      typeRecognized = true;
    }
    return typeRecognized;
  }

  public static String serializeToJson(WrappedGetExplorePeopleResponse$GetExplorePeopleResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  public static void serializeToJson(JsonGenerator jg, WrappedGetExplorePeopleResponse$GetExplorePeopleResponse object,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    if (object.next_from != null) {
      jg.writeStringField("next_from", object.next_from);
    }
    // A null list is left out entirely rather than written as null, and null entries are skipped.
    if (object.items != null) {
      jg.writeFieldName("items");
      jg.writeStartArray();
      for(ApiExplorePeopleItem _item : object.items) {
        if (_item != null) {
          ApiExplorePeopleItem__JsonHelper.serializeToJson(jg, _item, true);
        }
      }
      jg.writeEndArray();
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
