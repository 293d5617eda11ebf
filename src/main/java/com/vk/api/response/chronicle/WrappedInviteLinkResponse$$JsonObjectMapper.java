/*
 * Converts between a JSON object and a WrappedInviteLinkResponse in both directions. The
 * "response" member goes to the ApiRoomInviteLinks mapper in the static field, and every other
 * member goes to the ApiResponse mapper, so the inherited fields are read and written too. parse
 * loops over the members through parseField. serialize writes "response" first and then lets the
 * parent add its members into the same object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiRoomInviteLinks;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedInviteLinkResponse$$JsonObjectMapper extends JsonMapper<WrappedInviteLinkResponse> {
  private static final JsonMapper<ApiRoomInviteLinks> COM_VK_API_MODEL_APIROOMINVITELINKS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiRoomInviteLinks.class);
  /**
   * This parent mapper is bound to ApiResponse with the invite-links type, and it handles every
   * member except "response".
   */
  private JsonMapper<ApiResponse<ApiRoomInviteLinks>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<ApiRoomInviteLinks>>() { });

  @Override 
  public WrappedInviteLinkResponse parse(JsonParser jp) throws IOException {
    WrappedInviteLinkResponse instance = new WrappedInviteLinkResponse();
    // A parser that has not been advanced has no current token, so it is moved onto the first one.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object input yields null, and skipChildren steps over an array so the parser stays
    // aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // This skips any object or array value that parseField did not consume, so the next step
      // lands on a member name.
      jp.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(WrappedInviteLinkResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("response".equals(fieldName)) {
      instance.inviteLinks = COM_VK_API_MODEL_APIROOMINVITELINKS__JSONOBJECTMAPPER.parse(jp);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override 
  public void serialize(WrappedInviteLinkResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null inviteLinks leaves "response" out entirely.
    if (object.inviteLinks != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_MODEL_APIROOMINVITELINKS__JSONOBJECTMAPPER.serialize(object.inviteLinks, jsonGenerator, true);
    }
    // Passing false keeps the parent's members inside the object opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
