/*
 * Reads and writes the object that bundles two replies, getProfileResponse and getRoomsResponse,
 * each parsed by the static mapper for its own response type. parse walks one JSON object member
 * by member. parseField fills the two known members and drops all other names, since this type has
 * no base mapper to forward them to. serialize writes each member only when its getter returns
 * non-null, so an empty instance becomes {} when writeStartAndEnd is true.
 */
package com.vk.api.response.execute;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.chronicle.WrappedGetProfileResponse$GetProfileResponse;
import com.vk.api.response.chronicle.WrappedGetRoomsResponse$GetRoomsResponse;

import java.io.IOException;

public final class WrappedExecuteGetProfile$ExecuteGetProfile$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetProfile$ExecuteGetProfile> {
  private static final JsonMapper<WrappedGetProfileResponse$GetProfileResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPROFILERESPONSE_GETPROFILERESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetProfileResponse$GetProfileResponse.class);
  private static final JsonMapper<WrappedGetRoomsResponse$GetRoomsResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetRoomsResponse$GetRoomsResponse.class);

  @Override
  public WrappedExecuteGetProfile$ExecuteGetProfile parse(JsonParser jsonParser) throws IOException {
    WrappedExecuteGetProfile$ExecuteGetProfile instance = new WrappedExecuteGetProfile$ExecuteGetProfile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown members are not read by parseField, so this step is needed. An unknown object or
      // array is skipped whole here, so the next nextToken lands on a member name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedExecuteGetProfile$ExecuteGetProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched case-sensitively with equals, so "getprofileresponse" would be ignored.
    if ("getProfileResponse".equals(fieldName)) {
      instance.profileResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPROFILERESPONSE_GETPROFILERESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("getRoomsResponse".equals(fieldName)) {
      instance.roomsResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(WrappedExecuteGetProfile$ExecuteGetProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Uses the getters, which return the fields that parseField assigned.
    if (object.getProfileResponse() != null) {
      jsonGenerator.writeFieldName("getProfileResponse");
      // Passing true makes the nested mapper write its own braces.
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPROFILERESPONSE_GETPROFILERESPONSE__JSONOBJECTMAPPER.serialize(object.getProfileResponse(), jsonGenerator, true);
    }
    if (object.getRoomsResponse() != null) {
      jsonGenerator.writeFieldName("getRoomsResponse");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER.serialize(object.getRoomsResponse(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
