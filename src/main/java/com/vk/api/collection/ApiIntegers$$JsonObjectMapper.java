/*
 * Converts ApiIntegers to and from JSON as a LoganSquare JsonMapper, using Jackson's streaming
 * parser and generator. parse walks the tokens of one object and hands each field value to
 * parseField. It then skips whatever parseField left unread, so unknown keys and nested content
 * are passed over. serialize always writes count, and writes items only when the list is non-null.
 */
package com.vk.api.collection;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApiIntegers$$JsonObjectMapper extends JsonMapper<ApiIntegers> {
  @Override
  public ApiIntegers parse(JsonParser jsonParser) throws IOException {
    ApiIntegers instance = new ApiIntegers();
    // A parser that has not been advanced yet has no current token, so it steps once to reach the
    // first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a bare number or an array, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren does nothing on a scalar or a closing bracket, but it jumps past an unread
      // nested object or array, which keeps the loop aligned on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApiIntegers instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements are kept as null entries, so [1,null,3] becomes a list of three.
          Integer item1 = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
          collection1.add(item1);
        }
        instance.items = collection1;
      } else {
        // Any non-array value, including JSON null, sets items to null.
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(ApiIntegers object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("count", object.count);
    List<Integer> lista = object.items;
    if (lista != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (Integer element : lista) {
        // Null entries are dropped on output, so a round trip of [1,null,3] writes [1,3].
        if (element != null) {
          jsonGenerator.writeNumber(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
