/*
 * Converts ApiNewExploreItem to and from JSON. Photos go through the ApiPhoto mapper looked up at
 * class load. Rooms go through an ApiRoom TypeConverter fetched from LoganSquare on first use and
 * cached in a static field. parseField fills the strings and builds new lists for photos and
 * rooms, setting a list to null when its value is not an array. serialize writes each field only
 * when it is non-null, with description stored under the key desc.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApiNewExploreItem$$JsonObjectMapper extends JsonMapper<ApiNewExploreItem> {
  private static final JsonMapper<ApiPhoto> COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiPhoto.class);
  /**
   * Null until the first call to getApiRoomTypeConverter, so it should be read only through that
   * method.
   */
  private static TypeConverter<ApiRoom> apiRoomTypeConverter;

  private static final TypeConverter<ApiRoom> getApiRoomTypeConverter() {
    // The first call asks LoganSquare for the converter, and later calls reuse the cached one.
    if (apiRoomTypeConverter == null) {
      apiRoomTypeConverter = LoganSquare.typeConverterFor(ApiRoom.class);
    }
    return apiRoomTypeConverter;
  }

  @Override
  public ApiNewExploreItem parse(JsonParser jsonParser) throws IOException {
    ApiNewExploreItem instance = new ApiNewExploreItem();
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
  public void parseField(ApiNewExploreItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // The JSON key desc fills the description field.
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("photos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiPhoto> collection1 = new ArrayList<ApiPhoto>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ApiPhoto item1 = COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.photos = collection1;
      } else {
        // A non-array value, including JSON null, sets photos to null.
        instance.photos = null;
      }
    } else if ("rooms".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiRoom> collection2 = new ArrayList<ApiRoom>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The converter gets the parser on the element's first token, and the loop's nextToken
          // then moves to the next element or to the closing bracket.
          ApiRoom item2 = getApiRoomTypeConverter().parse(jsonParser);
          collection2.add(item2);
        }
        instance.rooms = collection2;
      } else {
        // A non-array value sets rooms to null.
        instance.rooms = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ApiNewExploreItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("desc", object.description);
    }
    List<ApiPhoto> lista = object.photos;
    if (lista != null) {
      jsonGenerator.writeFieldName("photos");
      jsonGenerator.writeStartArray();
      for (ApiPhoto element : lista) {
        // Null entries are dropped rather than written as JSON null.
        if (element != null) {
          COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ApiRoom> lista1 = object.rooms;
    if (lista1 != null) {
      jsonGenerator.writeFieldName("rooms");
      jsonGenerator.writeStartArray();
      for (ApiRoom element1 : lista1) {
        if (element1 != null) {
          // A null field name with false makes the converter write a bare value, as an array
          // element needs, with no field name before it.
          getApiRoomTypeConverter().serialize(element1, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // A null type is omitted entirely, like the other strings.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
