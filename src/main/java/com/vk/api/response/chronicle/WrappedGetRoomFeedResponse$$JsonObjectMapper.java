/*
 * Maps a room-feed JSON envelope onto WrappedGetRoomFeedResponse and back. In parseField the
 * "response" key goes to the GetRoomFeedResponse mapper, whose parse also filters the feed
 * entries. All other keys go to the mapper resolved for the ApiResponse base type. serialize
 * writes the payload under "response" and then lets the base mapper add its own fields.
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

public final class WrappedGetRoomFeedResponse$$JsonObjectMapper extends JsonMapper<WrappedGetRoomFeedResponse> {

  private static final JsonMapper<WrappedGetRoomFeedResponse$GetRoomFeedResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetRoomFeedResponse$GetRoomFeedResponse.class);

  /**
   * Built for each mapper instance through a ParameterizedType, so the base mapper is resolved for
   * the payload type.
   */
  private JsonMapper<ApiResponse<WrappedGetRoomFeedResponse$GetRoomFeedResponse>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedGetRoomFeedResponse$GetRoomFeedResponse>>() {});

  @Override
  public WrappedGetRoomFeedResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetRoomFeedResponse instance = new WrappedGetRoomFeedResponse();
    // Advances a parser that has not read anything yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as a JSON null, yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested value that parseField did not consume, which keeps the loop aligned on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedGetRoomFeedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WrappedGetRoomFeedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    // Base fields are written without their own braces, inside the object opened above when
    // writeStartAndEnd is true.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
