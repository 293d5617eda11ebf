/*
 * Maps the privacy payload, which has a single boolean, invite_only_friends. parseField reads only
 * that key and ignores the rest, while serialize always writes it.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WrappedGetPrivacyResponse$GetPrivacyResponse$$JsonObjectMapper extends JsonMapper<WrappedGetPrivacyResponse$GetPrivacyResponse> {

  @Override
  public WrappedGetPrivacyResponse$GetPrivacyResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetPrivacyResponse$GetPrivacyResponse instance = new WrappedGetPrivacyResponse$GetPrivacyResponse();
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
  public void parseField(WrappedGetPrivacyResponse$GetPrivacyResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invite_only_friends".equals(fieldName)) {
      // getValueAsBoolean gives true for true and for non-zero integers, and false for null or
      // anything it cannot convert, so a missing key and a null value both mean false.
      instance.inviteOnlyFriends = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(WrappedGetPrivacyResponse$GetPrivacyResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The value is read back through the getter and written even when false, because the primitive
    // cannot show that the key was absent.
    jsonGenerator.writeBooleanField("invite_only_friends", object.getInviteOnlyFriends());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
