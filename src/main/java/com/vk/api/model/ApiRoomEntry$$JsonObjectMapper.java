package com.vk.api.model;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

/**
 * Keys other than event, photo and type are handed to ApiObject's mapper.
 */
public final class ApiRoomEntry$$JsonObjectMapper extends JsonMapper<ApiRoomEntry> {
  private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
  private static final JsonMapper<ApiPhoto> COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiPhoto.class);
  private static final JsonMapper<ApiRoomEvent> COM_VK_API_MODEL_APIROOMEVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiRoomEvent.class);

  public ApiRoomEntry parse(i jsonParser) throws IOException {
    ApiRoomEntry instance = new ApiRoomEntry();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Input that is not an object yields null, not an empty entry.
    if (jsonParser.c() != m.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != m.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  public void parseField(ApiRoomEntry instance, String fieldName, i jsonParser) throws IOException {
    if ("event".equals(fieldName)) {
      instance.event = (COM_VK_API_MODEL_APIROOMEVENT__JSONOBJECTMAPPER).parse(jsonParser);
    } else if ("photo".equals(fieldName)) {
      instance.photo = (COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER).parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.a((String) null);
    } else {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ApiRoomEntry object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Nested objects are written with writeStartAndEnd true so each gets its own braces. A null
    // event or photo is left out entirely, not written as JSON null.
    if (object.getEvent() != null) {
      jsonGenerator.a("event");
      (COM_VK_API_MODEL_APIROOMEVENT__JSONOBJECTMAPPER).serialize(object.getEvent(), jsonGenerator, true);
    }

    if (object.getPhoto() != null) {
      jsonGenerator.a("photo");
      (COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER).serialize(object.getPhoto(), jsonGenerator, true);
    }

    if (object.type != null) {
      jsonGenerator.a("type", object.type);
    }

    // Parent fields come last and share this object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
