/*
 * Maps a get-room-by-id JSON envelope onto WrappedGetRoomByIdResponse and back. parse walks the
 * object's keys and sends each one to parseField. parseField hands "response" to the nested
 * GetRoomByIdResponse mapper and every other key to a mapper resolved for the ApiResponse base
 * type. serialize mirrors this, writing the payload first and then the base fields inside the same
 * object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetRoomByIdResponse$$JsonObjectMapper extends JsonMapper<WrappedGetRoomByIdResponse> {

  private static final JsonMapper<WrappedGetRoomByIdResponse$GetRoomByIdResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetRoomByIdResponse$GetRoomByIdResponse.class);

  private JsonMapper<ApiResponse<WrappedGetRoomByIdResponse$GetRoomByIdResponse>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedGetRoomByIdResponse$GetRoomByIdResponse>>() {});

  @Override
  public WrappedGetRoomByIdResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetRoomByIdResponse instance = new WrappedGetRoomByIdResponse();
    // A fresh parser has no current token yet, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as a JSON null is skipped whole and yields null rather than an
      // empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, so the next nextToken lands on a field name
      // or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedGetRoomByIdResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WrappedGetRoomByIdResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    // Passing false stops the base mapper from opening a second object, so its fields join those
    // written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
