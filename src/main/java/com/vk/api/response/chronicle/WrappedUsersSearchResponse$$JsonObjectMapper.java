/*
 * Converts between JSON and WrappedUsersSearchResponse with Jackson streaming calls. The
 * "response" member goes to the static mapper for the inner search-result type, and every other
 * member goes to the mapper for the ApiResponse base, which reads and writes the base-class
 * fields. parse walks one object and calls parseField once per member. serialize writes "response"
 * first and then lets the base mapper append its fields to the same object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedUsersSearchResponse$$JsonObjectMapper extends JsonMapper<WrappedUsersSearchResponse> {
  private static final JsonMapper<WrappedUsersSearchResponse$UsersSearchResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDUSERSSEARCHRESPONSE_USERSSEARCHRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedUsersSearchResponse$UsersSearchResponse.class);
  /**
   * This is an instance field because it is built from this. It handles the fields that belong to
   * ApiResponse.
   */
  private JsonMapper<ApiResponse<WrappedUsersSearchResponse$UsersSearchResponse>> parentObjectMapper = LoganSquare.mapperFor(new UsersSearchResponseParentType(this));

  @Override
  public WrappedUsersSearchResponse parse(JsonParser jsonParser) throws IOException {
    WrappedUsersSearchResponse instance = new WrappedUsersSearchResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any token other than an object start, such as a JSON null or an array, makes parse return
    // null after the value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an unread object or array, this skips to its end. After a
      // fully read value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedUsersSearchResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDUSERSSEARCHRESPONSE_USERSSEARCHRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WrappedUsersSearchResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDUSERSSEARCHRESPONSE_USERSSEARCHRESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    // Passing false keeps the base fields inside the object opened above instead of starting a
    // second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
