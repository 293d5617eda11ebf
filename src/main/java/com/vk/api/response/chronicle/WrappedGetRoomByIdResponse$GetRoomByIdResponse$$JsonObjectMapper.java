/*
 * Reads and writes the get-room-by-id payload: a room, an optional integer addRoomUsersResponse
 * and a list of user profiles. parse walks the object's keys and hands each one to parseField,
 * which fills the matching field and does nothing for any other key. serialize writes back only
 * the fields that are set. Users go through the ApiUser mapper, while the room goes through a type
 * converter that is looked up on first use and then kept in a static field.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiRoom;
import com.vk.api.model.ApiUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WrappedGetRoomByIdResponse$GetRoomByIdResponse$$JsonObjectMapper extends JsonMapper<WrappedGetRoomByIdResponse$GetRoomByIdResponse> {

  private static TypeConverter<ApiRoom> apiRoomTypeConverter;
  private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

  /**
   * Looks the converter up on the first call and returns the cached one on later calls.
   */
  private static final TypeConverter<ApiRoom> getApiRoomTypeConverter() {
    if (apiRoomTypeConverter == null) {
      apiRoomTypeConverter = LoganSquare.typeConverterFor(ApiRoom.class);
    }
    return apiRoomTypeConverter;
  }

  @Override
  public WrappedGetRoomByIdResponse$GetRoomByIdResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetRoomByIdResponse$GetRoomByIdResponse instance = new WrappedGetRoomByIdResponse$GetRoomByIdResponse();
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
  public void parseField(WrappedGetRoomByIdResponse$GetRoomByIdResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("addRoomUsersResponse".equals(fieldName)) {
      // A JSON null keeps the field null instead of becoming 0, while a value such as 3 becomes
      // Integer 3.
      instance.addRoomUsersResponse = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("profiles".equals(fieldName)) {
      // Anything other than an array, for example a JSON null, leaves profiles null, while an
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiUser> profiles = new ArrayList<ApiUser>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          profiles.add(COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.profiles = profiles;
      } else {
        instance.profiles = null;
      }
    } else if ("room".equals(fieldName)) {
      // The converter reads the room from the current token. A key matching none of these branches
      // is ignored here, and the caller's skipChildren discards its value.
      instance.room = getApiRoomTypeConverter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(WrappedGetRoomByIdResponse$GetRoomByIdResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.addRoomUsersResponse != null) {
      jsonGenerator.writeNumberField("addRoomUsersResponse", object.addRoomUsersResponse.intValue());
    }
    List<ApiUser> profiles = object.profiles;
    if (profiles != null) {
      jsonGenerator.writeFieldName("profiles");
      jsonGenerator.writeStartArray();
      for (ApiUser user : profiles) {
        // Null elements are left out of the array, so a list holding nulls comes back shorter
        // after a round trip.
        if (user != null) {
          COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.serialize(user, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.room != null) {
      // The converter is given the key "room" and told to write that name itself, so no
      // writeFieldName call comes before it.
      getApiRoomTypeConverter().serialize(object.room, "room", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
