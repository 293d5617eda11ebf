/*
 * Reads and writes a notifications page as JSON. "next_from", "count" and "profiles" match their
 * fields, while the JSON key "items" fills the notifications field; lists are built element by
 * element through the user and notification helpers. Parsing ends with postprocess, which removes
 * unsupported notification types, and serialization writes the same keys back.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiNotification;
import com.vk.api.model.ApiNotification__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper {
  public static WrappedGetFeedbackResponse$GetFeedbackResponse parseFromJson(JsonParser jp) throws IOException {
    WrappedGetFeedbackResponse$GetFeedbackResponse object = new WrappedGetFeedbackResponse$GetFeedbackResponse();
    // Only an object is parsed; any other value is skipped and null returned without postprocess.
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
    // Runs after every field is read, so filtering sees the whole notifications list whatever the
    // key order.
    object.postprocess();
    return object;
  }

  public static WrappedGetFeedbackResponse$GetFeedbackResponse parseFromJson(String json) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedGetFeedbackResponse$GetFeedbackResponse object, String fieldName,
      JsonParser jp) throws IOException {
    boolean typeRecognized = false;
    if ("next_from".equals(fieldName)) {
      // JSON null stays null; other scalars keep their text, so a numeric cursor 42 becomes "42".
      object.next_from = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
      typeRecognized = true;
    } else if ("count".equals(fieldName)) {
      // getValueAsInt converts numbers and numeric text, so "7" gives 7; null or non-numeric
      // values give Jackson's default of 0.
      object.count = jp.getValueAsInt();
      typeRecognized = true;
    } else if ("profiles".equals(fieldName)) {
      ArrayList<ApiUser> collection1;
      // A non-array value leaves profiles null, not empty, and null entries from the user helper
      // are dropped.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection1 = new ArrayList<ApiUser>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ApiUser _item;
          _item = ApiUser__JsonHelper.parseFromJson(jp);
          if(_item!=null)
            collection1.add(_item);
        }
      } else {
        collection1 = null;
      }
      object.profiles = collection1;
      typeRecognized = true;
    } else if ("items".equals(fieldName)) {
      ArrayList<ApiNotification> collection2;
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection2 = new ArrayList<ApiNotification>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ApiNotification _item;
          _item = ApiNotification__JsonHelper.parseFromJson(jp);
          // Dropping null entries keeps postprocess from reading the type of a null notification.
          if(_item!=null)
            collection2.add(_item);
        }
      } else {
        collection2 = null;
      }
      object.notifications = collection2;
      typeRecognized = true;
    }
    // parseFromJson ignores this result; its skipChildren call skips unknown keys.
    return typeRecognized;
  }

  public static String serializeToJson(WrappedGetFeedbackResponse$GetFeedbackResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  public static void serializeToJson(JsonGenerator jg, WrappedGetFeedbackResponse$GetFeedbackResponse object,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    if (object.next_from != null) {
      jg.writeStringField("next_from", object.next_from);
    }
    // count is written unconditionally, so a page whose input had no count still serializes as
    // count 0.
    jg.writeNumberField("count", object.count);
    if (object.profiles != null) {
      jg.writeFieldName("profiles");
      jg.writeStartArray();
      for(ApiUser _item : object.profiles) {
        if (_item != null) {
          ApiUser__JsonHelper.serializeToJson(jg, _item, true);
        }
      }
      jg.writeEndArray();
    }
    if (object.notifications!= null) {
      jg.writeFieldName("items");
      jg.writeStartArray();
      for(ApiNotification _item : object.notifications) {
        if (_item != null) {
          ApiNotification__JsonHelper.serializeToJson(jg, _item, true);
        }
      }
      jg.writeEndArray();
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
