/*
 * Maps ApiNotifications to and from JSON, delegating each element of items to the
 * ApiNotificationNew mapper. parse loops over the object's fields, passes each value to
 * parseField, and then skips any nested content left unread, so unknown keys are ignored.
 * serialize always writes counter, writes items when the list is non-null, and writes next_from
 * when it is non-null.
 */
package com.vk.api.collection;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiNotificationNew;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApiNotifications$$JsonObjectMapper extends JsonMapper<ApiNotifications> {
  /**
   * Looked up once at class load and shared by parse and serialize for every element of items.
   */
  private static final JsonMapper<ApiNotificationNew> COM_VK_API_MODEL_APINOTIFICATIONNEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiNotificationNew.class);

  @Override
  public ApiNotifications parse(JsonParser jsonParser) throws IOException {
    ApiNotifications instance = new ApiNotifications();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApiNotifications instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both JSON names fill the same field, so if both appear, the later one in the input wins;
    // output always uses the name counter.
    if ("count_new".equals(fieldName) || "counter".equals(fieldName)) {
      instance.counter = jsonParser.getValueAsInt();
    } else if ("items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiNotificationNew> collection1 = new ArrayList<ApiNotificationNew>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper is handed the parser on the element's first token, and the loop's
          // nextToken then moves to the next element or to the closing bracket.
          ApiNotificationNew item1 = COM_VK_API_MODEL_APINOTIFICATIONNEW__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.items = collection1;
      } else {
        // A value that is not an array, including JSON null, sets items to null.
        instance.items = null;
      }
    } else if ("next_from".equals(fieldName)) {
      // JSON null, objects and arrays give null here, while numbers and booleans come back as
      // their text.
      instance.nextFrom = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ApiNotifications object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("counter", object.counter);
    List<ApiNotificationNew> lista = object.items;
    if (lista != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (ApiNotificationNew element : lista) {
        // Null entries are dropped rather than written as JSON null.
        if (element != null) {
          COM_VK_API_MODEL_APINOTIFICATIONNEW__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // next_from is omitted when absent, not written as null.
    if (object.nextFrom != null) {
      jsonGenerator.writeStringField("next_from", object.nextFrom);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
