/*
 * Carries the privacy settings envelope between JSON and WrappedGetPrivacyResponse. parse reads an
 * object member by member. parseField sends "response" to the GetPrivacyResponse mapper and hands
 * every other key to parentObjectMapper. serialize writes "response" only when privacyResponse is
 * set, then lets the parent add its own fields before the closing brace.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetPrivacyResponse$$JsonObjectMapper extends JsonMapper<WrappedGetPrivacyResponse> {
  private static final JsonMapper<WrappedGetPrivacyResponse$GetPrivacyResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRIVACYRESPONSE_GETPRIVACYRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetPrivacyResponse$GetPrivacyResponse.class);
  /**
   * Not static: each instance builds its own parent mapper from a PrivacyResponseParentMapper that
   * wraps this mapper.
   */
  private JsonMapper<ApiResponse<WrappedGetPrivacyResponse$GetPrivacyResponse>> parentObjectMapper = LoganSquare.mapperFor(new PrivacyResponseParentMapper(this));

  @Override
  public WrappedGetPrivacyResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetPrivacyResponse instance = new WrappedGetPrivacyResponse();
    // Moves a fresh parser onto its first token. Without this the START_OBJECT check below would
    // see null and return null.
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
      // Skips any unread nested value so the next nextToken lands on a field name or the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedGetPrivacyResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // For "response":null the nested mapper returns null, so privacyResponse stays null and
      // serialize later leaves out the key.
      instance.privacyResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRIVACYRESPONSE_GETPRIVACYRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WrappedGetPrivacyResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.privacyResponse != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRIVACYRESPONSE_GETPRIVACYRESPONSE__JSONOBJECTMAPPER.serialize(object.privacyResponse, jsonGenerator, true);
    }
    // The parent's fields are written after "response" and inside the same braces, because false
    // suppresses the parent's own start and end.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
