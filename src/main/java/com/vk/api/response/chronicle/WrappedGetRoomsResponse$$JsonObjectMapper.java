/*
 * Converts between a JSON object and a WrappedGetRoomsResponse in both directions. The "response"
 * member goes to the GetRoomsResponse mapper in the static field, and every other member goes to
 * the ApiResponse mapper, so the inherited fields are handled as well. parse walks the members one
 * at a time through parseField. serialize writes "response" first and then lets the parent add its
 * members into the same object.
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

public final class WrappedGetRoomsResponse$$JsonObjectMapper extends JsonMapper<WrappedGetRoomsResponse> {
  private static final JsonMapper<WrappedGetRoomsResponse$GetRoomsResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetRoomsResponse$GetRoomsResponse.class);
  /**
   * This parent mapper is bound to ApiResponse with this payload type, and it handles every member
   * except "response".
   */
  private JsonMapper<ApiResponse<WrappedGetRoomsResponse$GetRoomsResponse>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedGetRoomsResponse$GetRoomsResponse>>() { });

  @Override 
  public WrappedGetRoomsResponse parse(JsonParser jp) throws IOException {
    WrappedGetRoomsResponse instance = new WrappedGetRoomsResponse();
    // An unadvanced parser has no current token yet, so it is moved onto the first one.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object input yields null, and skipChildren steps over an array so that the parser
    // stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // This skips any object or array value that parseField did not consume, so each loop step
      // starts on a member name.
      jp.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(WrappedGetRoomsResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("response".equals(fieldName)) {
      // A non-object value makes the nested mapper return null, which leaves roomsResponse null.
      instance.roomsResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER.parse(jp);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override 
  public void serialize(WrappedGetRoomsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.roomsResponse != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER.serialize(object.roomsResponse, jsonGenerator, true);
    }
    // Passing false puts the parent's members inside the object opened here instead of a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
