/*
 * Converts between a JSON object and a WrappedGetRoomUsersResponse in both directions. The
 * "response" member goes to the GetRoomUsersResponse mapper in the static field, and every other
 * member goes to the ApiResponse mapper, so the inherited fields are read and written as well.
 * parse walks the object one member at a time and calls parseField for each. serialize writes
 * "response" first and then lets the parent mapper add its members into the same object.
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

public final class WrappedGetRoomUsersResponse$$JsonObjectMapper extends JsonMapper<WrappedGetRoomUsersResponse> {
  private static final JsonMapper<WrappedGetRoomUsersResponse$GetRoomUsersResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMUSERSRESPONSE_GETROOMUSERSRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetRoomUsersResponse$GetRoomUsersResponse.class);
  /**
   * This parent mapper is bound to ApiResponse with this payload type through a ParameterizedType,
   * and it handles every member other than "response".
   */
  private JsonMapper<ApiResponse<WrappedGetRoomUsersResponse$GetRoomUsersResponse>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedGetRoomUsersResponse$GetRoomUsersResponse>>() { });

  @Override 
  public WrappedGetRoomUsersResponse parse(JsonParser jp) throws IOException {
    WrappedGetRoomUsersResponse instance = new WrappedGetRoomUsersResponse();
    // A parser that has not yet been advanced has no current token, so it is first moved onto one.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object input, such as a JSON null or an array, yields null, and skipChildren steps
    // over an array so the caller's parser stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If parseField left the parser on the start of an object or array it did not read, this
      // skips to its end so the next loop step lands on a member name; after a fully read value it
      // does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(WrappedGetRoomUsersResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("response".equals(fieldName)) {
      // The nested mapper returns null for a non-object value, so "response": null leaves
      // roomUsers null.
      instance.roomUsers = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMUSERSRESPONSE_GETROOMUSERSRESPONSE__JSONOBJECTMAPPER.parse(jp);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override 
  public void serialize(WrappedGetRoomUsersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.roomUsers != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMUSERSRESPONSE_GETROOMUSERSRESPONSE__JSONOBJECTMAPPER.serialize(object.roomUsers, jsonGenerator, true);
    }
    // Passing false makes the parent write its members into the object opened here instead of
    // opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
