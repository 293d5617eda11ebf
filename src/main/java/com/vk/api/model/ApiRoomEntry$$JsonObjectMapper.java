/*
 * Reads and writes ApiRoomEntry as a JSON object. parse advances to the opening brace, walks each
 * field through parseField and returns null for anything that is not an object. parseField fills
 * type directly, delegates the nested event and photo to their own mappers and passes other keys
 * to the ApiObject mapper. serialize writes event, photo and type, leaving out null ones, and then
 * the parent's keys into the same object.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class ApiRoomEntry$$JsonObjectMapper extends JsonMapper<ApiRoomEntry> {
  private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
  private static final JsonMapper<ApiPhoto> COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiPhoto.class);
  private static final JsonMapper<ApiRoomEvent> COM_VK_API_MODEL_APIROOMEVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiRoomEvent.class);

  public ApiRoomEntry parse(JsonParser jsonParser) throws IOException {
    ApiRoomEntry instance = new ApiRoomEntry();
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
      // Skips the value of a field that parseField did not read through, such as an unknown nested
      // object; after a fully read value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ApiRoomEntry instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("event".equals(fieldName)) {
      // event and photo are package-private, so this mapper, being in the same package, assigns
      // them directly.
      instance.event = (COM_VK_API_MODEL_APIROOMEVENT__JSONOBJECTMAPPER).parse(jsonParser);
    } else if ("photo".equals(fieldName)) {
      instance.photo = (COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER).parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ApiRoomEntry object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A sub-mapper's parse returns null for a non-object value, so such a field ends up null and
    // is then left out here.
    if (object.getEvent() != null) {
      jsonGenerator.writeFieldName("event");
      (COM_VK_API_MODEL_APIROOMEVENT__JSONOBJECTMAPPER).serialize(object.getEvent(), jsonGenerator, true);
    }

    if (object.getPhoto() != null) {
      jsonGenerator.writeFieldName("photo");
      (COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER).serialize(object.getPhoto(), jsonGenerator, true);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    // false keeps ApiObject's fields in this object rather than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
