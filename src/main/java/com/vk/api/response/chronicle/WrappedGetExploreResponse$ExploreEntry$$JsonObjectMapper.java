/*
 * Maps one explore section, with a title, a description and a list of rooms, between JSON and
 * WrappedGetExploreResponse$ExploreEntry. Rooms are converted one by one through the ApiRoom type
 * converter that LoganSquare supplies. Any key other than "desc", "items" and "title" goes to the
 * ApiObject mapper, both when parsing and when writing. parse drives the member loop and
 * parseField does the work for each key.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiObject;
import com.vk.api.model.ApiRoom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WrappedGetExploreResponse$ExploreEntry$$JsonObjectMapper extends JsonMapper<WrappedGetExploreResponse$ExploreEntry> {
  private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
  private static TypeConverter<ApiRoom> COM_VK_API_MODEL_APIROOM_TYPE_CONVERTER;

  /**
   * Looks the ApiRoom converter up through LoganSquare on first use and keeps it in the static
   * field, so later calls reuse the stored converter.
   */
  private static final TypeConverter<ApiRoom> getCOM_VK_API_MODEL_APIROOM_TYPE_CONVERTER() {
    if (COM_VK_API_MODEL_APIROOM_TYPE_CONVERTER == null) {
      COM_VK_API_MODEL_APIROOM_TYPE_CONVERTER = LoganSquare.typeConverterFor(ApiRoom.class);
    }
    return COM_VK_API_MODEL_APIROOM_TYPE_CONVERTER;
  }

  @Override
  public WrappedGetExploreResponse$ExploreEntry parse(JsonParser jsonParser) throws IOException {
    WrappedGetExploreResponse$ExploreEntry instance = new WrappedGetExploreResponse$ExploreEntry();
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
  public void parseField(WrappedGetExploreResponse$ExploreEntry instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString((String) null);
    } else if ("items".equals(fieldName)) {
      // Only an array fills items: each token after the opening bracket, up to END_ARRAY, starts
      // one element that the converter parses and appends in order. For "items":[] the result is
      // an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiRoom> collection1 = new ArrayList<ApiRoom>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ApiRoom item1 = (ApiRoom) getCOM_VK_API_MODEL_APIROOM_TYPE_CONVERTER().parse(jsonParser);
          collection1.add(item1);
        }
        instance.items = collection1;
      } else {
        // A JSON null or any other non-array value sets items to null rather than keeping an
        // earlier list.
        instance.items = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else {
      // Keys this section does not define are handed to the ApiObject mapper so that inherited
      // fields are still filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WrappedGetExploreResponse$ExploreEntry object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output instead of being written as JSON null, so an entry
    // with no desc is written without a "desc" key.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    List<ApiRoom> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (ApiRoom lsitem : lslist) {
        if (lsitem != null) {
          // A null field name with false makes the converter write only the bare value, as an
          // array element needs. Null elements are dropped, so a list of three rooms with one null
          // is written as a two-element array.
          getCOM_VK_API_MODEL_APIROOM_TYPE_CONVERTER().serialize(lsitem, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // The ApiObject fields follow title inside the same object, since false stops the parent from
    // writing its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
