/*
 * Reads and writes ApiChronicleUser's single following flag as JSON. parse loops over the object's
 * fields, passes each value to parseField, which reads only following, and skips any nested
 * content, so other keys are ignored. serialize always writes following, which is false when it
 * was never set.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiChronicleUser$$JsonObjectMapper extends JsonMapper<ApiChronicleUser> {
  @Override
  public ApiChronicleUser parse(JsonParser jsonParser) throws IOException {
    ApiChronicleUser instance = new ApiChronicleUser();
    // An unadvanced parser has no current token, so it steps once to reach it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value is skipped and yields null.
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
  public void parseField(ApiChronicleUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("following".equals(fieldName)) {
      // getValueAsBoolean treats JSON true, nonzero integers and the string "true" as true; false,
      // zero, null and other values give false.
      instance.following = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(ApiChronicleUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("following", object.following);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
