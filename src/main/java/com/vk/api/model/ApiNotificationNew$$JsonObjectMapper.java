package com.vk.api.model;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

/**
 * Keys not matched in parseField go to ApiObject's mapper, so a key this class shares with the
 * parent must be matched here first.
 */
public final class ApiNotificationNew$$JsonObjectMapper extends JsonMapper<ApiNotificationNew> {
  private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
  private static final JsonMapper<ApiComment> COM_VK_API_MODEL_APICOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiComment.class);

  public ApiNotificationNew parse(i jsonParser) throws IOException {
    ApiNotificationNew instance = new ApiNotificationNew();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Input that is not an object yields null, not an empty instance, so callers must handle null.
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

  public void parseField(ApiNotificationNew instance, String fieldName, i jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      instance.comment = (COM_VK_API_MODEL_APICOMMENT__JSONOBJECTMAPPER).parse(jsonParser);
    } else if ("date".equals(fieldName)) {
      instance.date = jsonParser.n();
    } else if ("install_v2".equals(fieldName)) {
      instance.installV2 = jsonParser.p();
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.a((String) null);
    } else if ("photo_id".equals(fieldName)) {
      instance.photoId = jsonParser.a((String) null);
    } else if ("room_id".equals(fieldName)) {
      instance.roomId = jsonParser.m();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.a((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.m();
    } else {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ApiNotificationNew object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    if (object.comment != null) {
      jsonGenerator.a("comment");
      (COM_VK_API_MODEL_APICOMMENT__JSONOBJECTMAPPER).serialize(object.comment, jsonGenerator, true);
    }

    // date, install_v2, room_id and user_id are primitives and are always written, as 0 or false
    // when absent from the input. The nullable fields are left out when null.
    jsonGenerator.a("date", object.date);
    jsonGenerator.a("install_v2", object.installV2);
    if (object.role != null) {
      jsonGenerator.a("role", object.role);
    }

    if (object.photoId != null) {
      jsonGenerator.a("photo_id", object.photoId);
    }

    jsonGenerator.a("room_id", object.roomId);
    if (object.type != null) {
      jsonGenerator.a("type", object.type);
    }

    jsonGenerator.a("user_id", object.userId);
    // The parent writes with writeStartAndEnd false, so its fields go inside this object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
