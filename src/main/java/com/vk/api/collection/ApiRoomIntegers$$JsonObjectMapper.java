/*
 * Converts ApiRoomIntegers to and from JSON: four integer lists (admins, can_remove, invited,
 * items) and a count. parse walks one object's fields, lets parseField fill the matching field,
 * and skips any nested content left unread, so unknown keys are ignored. Every list is parsed the
 * same way: an array becomes a new list, and any other value sets the field to null. serialize
 * writes keys in alphabetical order, reading count and items through getters and the other lists
 * directly, and writes a list only when it is non-null.
 */
package com.vk.api.collection;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApiRoomIntegers$$JsonObjectMapper extends JsonMapper<ApiRoomIntegers> {
  @Override
  public ApiRoomIntegers parse(JsonParser jsonParser) throws IOException {
    ApiRoomIntegers instance = new ApiRoomIntegers();
    // An unadvanced parser has no current token yet, so it steps once to the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not consume; on the END_ARRAY left by a
      // parsed list it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApiRoomIntegers instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("admins".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements stay as null entries, so [5,null] gives a two-element list, and a
          // null entry never matches the id lookups on the model.
          Integer item1 = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
          collection1.add(item1);
        }
        instance.admins = collection1;
      } else {
        // A non-array value, including JSON null, sets admins to null, and the model then treats
        // it as empty in isAdmin.
        instance.admins = null;
      }
    } else if ("can_remove".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection2 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item2 = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
          collection2.add(item2);
        }
        instance.canRemove = collection2;
      } else {
        instance.canRemove = null;
      }
    } else if ("count".equals(fieldName)) {
      // count is stored as sent and is not checked against the size of items.
      instance.count = jsonParser.getValueAsInt();
    } else if ("invited".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection3 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item3 = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
          collection3.add(item3);
        }
        instance.invited = collection3;
      } else {
        instance.invited = null;
      }
    } else if ("items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection4 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item4 = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
          collection4.add(item4);
        }
        instance.items = collection4;
      } else {
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(ApiRoomIntegers object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Integer> lista = object.admins;
    if (lista != null) {
      jsonGenerator.writeFieldName("admins");
      jsonGenerator.writeStartArray();
      for (Integer element : lista) {
        // Null entries are dropped on output, so [5,null] is written as [5].
        if (element != null) {
          jsonGenerator.writeNumber(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Integer> lista1 = object.canRemove;
    if (lista1 != null) {
      jsonGenerator.writeFieldName("can_remove");
      jsonGenerator.writeStartArray();
      for (Integer element1 : lista1) {
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // count is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("count", object.getCount());
    List<Integer> lista2 = object.invited;
    if (lista2 != null) {
      jsonGenerator.writeFieldName("invited");
      jsonGenerator.writeStartArray();
      for (Integer element2 : lista2) {
        if (element2 != null) {
          jsonGenerator.writeNumber(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Integer> lista3 = object.getItems();
    if (lista3 != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (Integer element3 : lista3) {
        if (element3 != null) {
          jsonGenerator.writeNumber(element3);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
