/*
 * Maps ApiFeedItem to and from JSON, covering its own fields and handing the inherited ones to the
 * ApiObject mapper. parse walks the object's fields, and parseField fills date, photo, post_id,
 * source_id and type, using the ApiPhoto mapper for photo. Every other key goes to the parent
 * mapper. serialize writes this class's fields first, then lets the parent mapper add its fields
 * inside the same object.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiFeedItem$$JsonObjectMapper extends JsonMapper<ApiFeedItem> {
  /**
   * The parent's parseField and serialize act on the same instance, which works because
   * ApiFeedItem extends ApiObject.
   */
  private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
  private static final JsonMapper<ApiPhoto> COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiPhoto.class);

  @Override
  public ApiFeedItem parse(JsonParser jsonParser) throws IOException {
    ApiFeedItem instance = new ApiFeedItem();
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
  public void parseField(ApiFeedItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.date = jsonParser.getValueAsLong();
    } else if ("photo".equals(fieldName)) {
      instance.photo = COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("post_id".equals(fieldName)) {
      instance.postId = jsonParser.getValueAsLong();
    } else if ("source_id".equals(fieldName)) {
      instance.sourceId = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else {
      // Keys not handled here go to the parent mapper, which fills the inherited fields or ignores
      // the key.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ApiFeedItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // date, post_id and source_id are always written, as 0 when they were never set.
    jsonGenerator.writeNumberField("date", object.getDate());
    if (object.getPhoto() != null) {
      jsonGenerator.writeFieldName("photo");
      COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER.serialize(object.getPhoto(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("post_id", object.getPostId());
    jsonGenerator.writeNumberField("source_id", object.getSourceId());
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    // Passing false stops the parent from opening and closing an object of its own, so its fields
    // land in the object already started here rather than producing invalid output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
