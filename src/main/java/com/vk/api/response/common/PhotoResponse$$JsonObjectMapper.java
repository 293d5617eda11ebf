/*
 * Converts between JSON and PhotoResponse. parse loops over the members of one object. The static
 * photo mapper reads the "response" member as an ApiPhoto into the photo field, and every other
 * member goes to the mapper for ApiResponse, which fills the base fields. serialize mirrors this:
 * it writes "response" only when a photo is present and then appends the base fields.
 */
package com.vk.api.response.common;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiPhoto;

import java.io.IOException;

public final class PhotoResponse$$JsonObjectMapper extends JsonMapper<PhotoResponse> {
  private static final JsonMapper<ApiPhoto> COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiPhoto.class);
  /**
   * This is an instance field because its construction passes this. It serves the ApiResponse
   * fields.
   */
  private JsonMapper<ApiResponse<ApiPhoto>> parentObjectMapper = LoganSquare.mapperFor(new PhotoResponseParentType(this));

  @Override
  public PhotoResponse parse(JsonParser jsonParser) throws IOException {
    PhotoResponse instance = new PhotoResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object, such as a JSON null, gives null instead of an empty
      // PhotoResponse.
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
  public void parseField(PhotoResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.photo = COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PhotoResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.photo != null) {
      jsonGenerator.writeFieldName("response");
      COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER.serialize(object.photo, jsonGenerator, true);
    }
    // Passing false lets the base mapper write into the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
