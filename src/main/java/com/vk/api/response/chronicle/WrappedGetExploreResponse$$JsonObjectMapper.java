/*
 * Converts the explore envelope between JSON and WrappedGetExploreResponse using LoganSquare over
 * Jackson. parse confirms an opening brace, then hands each member name to parseField. There
 * "response" is parsed by the GetExploreResponse mapper and all other names go to
 * parentObjectMapper. serialize writes "response" first when it is set and then appends the
 * parent's fields inside the same object, so the shape it writes matches the shape it reads.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetExploreResponse$$JsonObjectMapper extends JsonMapper<WrappedGetExploreResponse> {
  private static final JsonMapper<WrappedGetExploreResponse$GetExploreResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_GETEXPLORERESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetExploreResponse$GetExploreResponse.class);
  /**
   * Made for each mapper instance from an ExploreResponseParentMapper that receives this mapper,
   * and it handles the fields outside "response".
   */
  private JsonMapper<ApiResponse<WrappedGetExploreResponse$GetExploreResponse>> parentObjectMapper = LoganSquare.mapperFor(new ExploreResponseParentMapper(this));

  @Override
  public WrappedGetExploreResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetExploreResponse instance = new WrappedGetExploreResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that does not open with an object, a top-level null for instance, is skipped and
    // reported as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned: an unread object or array under an unknown key is passed over
      // here, while already consumed values leave nothing to skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedGetExploreResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.exploreResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_GETEXPLORERESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WrappedGetExploreResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.exploreResponse != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_GETEXPLORERESPONSE__JSONOBJECTMAPPER.serialize(object.exploreResponse, jsonGenerator, true);
    }
    // With false the parent writes its fields only, without braces, so when exploreResponse is
    // null the object holds just the parent's fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
