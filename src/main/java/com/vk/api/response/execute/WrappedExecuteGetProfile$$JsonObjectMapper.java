/*
 * Converts between JSON and WrappedExecuteGetProfile. The "response" member holds a combined
 * profile-and-rooms object, handled by the static mapper for that type. Every other member goes to
 * the mapper for ApiResponse, which reads and writes the base-class fields. On output the response
 * member comes first and the base fields follow inside the same object.
 */
package com.vk.api.response.execute;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedExecuteGetProfile$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetProfile> {
  private static final JsonMapper<WrappedExecuteGetProfile$ExecuteGetProfile> COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETPROFILE_EXECUTEGETPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedExecuteGetProfile$ExecuteGetProfile.class);
  /**
   * This is an instance field because it is built from this. It handles the ApiResponse fields.
   */
  private JsonMapper<ApiResponse<WrappedExecuteGetProfile$ExecuteGetProfile>> parentObjectMapper = LoganSquare.mapperFor(new ExecuteGetProfileParentType(this));

  @Override
  public WrappedExecuteGetProfile parse(JsonParser jsonParser) throws IOException {
    WrappedExecuteGetProfile instance = new WrappedExecuteGetProfile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value gives null instead of an empty envelope.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever is left of a value that parseField did not fully read, so that the next
      // step of the loop lands on a member name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedExecuteGetProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETPROFILE_EXECUTEGETPROFILE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Any name other than "response", including unknown ones, is passed to the base mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WrappedExecuteGetProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETPROFILE_EXECUTEGETPROFILE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    // Passing false keeps the base fields inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
