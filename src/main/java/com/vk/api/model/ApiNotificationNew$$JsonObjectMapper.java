/*
 * Reads and writes ApiNotificationNew as a JSON object with the Jackson streaming API. parse walks
 * the object's fields and hands each one to parseField, which fills the notification's own keys
 * and passes every other key to the ApiObject mapper. serialize writes the same keys and then lets
 * that mapper add its keys inside the same object. The nested comment goes through the ApiComment
 * mapper in both directions.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class ApiNotificationNew$$JsonObjectMapper extends JsonMapper<ApiNotificationNew> {
  /**
   * Handles the keys inherited from ApiObject, so they are not repeated in this mapper.
   */
  private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
  private static final JsonMapper<ApiComment> COM_VK_API_MODEL_APICOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiComment.class);

  public ApiNotificationNew parse(JsonParser jsonParser) throws IOException {
    ApiNotificationNew instance = new ApiNotificationNew();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, such as a JSON null or an array, yields null; skipChildren
      // steps over an array's contents so the caller's parser stays in line.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not read through, such as an unknown
      // nested key; after a scalar or a fully read value the parser is not on a start token, so
      // this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ApiNotificationNew instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      instance.comment = (COM_VK_API_MODEL_APICOMMENT__JSONOBJECTMAPPER).parse(jsonParser);
    } else if ("date".equals(fieldName)) {
      // Values that do not convert get Jackson's defaults: 0 here and for the int fields, false
      // for install_v2, and null for the string fields.
      instance.date = jsonParser.getValueAsLong();
    } else if ("install_v2".equals(fieldName)) {
      instance.installV2 = jsonParser.getValueAsBoolean();
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.getValueAsString((String) null);
    } else if ("photo_id".equals(fieldName)) {
      instance.photoId = jsonParser.getValueAsString((String) null);
    } else if ("room_id".equals(fieldName)) {
      instance.roomId = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ApiNotificationNew object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null references are left out rather than written as JSON null, while date, install_v2,
    // room_id and user_id are primitives and are always written, 0 and false included.
    if (object.comment != null) {
      jsonGenerator.writeFieldName("comment");
      (COM_VK_API_MODEL_APICOMMENT__JSONOBJECTMAPPER).serialize(object.comment, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("date", object.date);
    jsonGenerator.writeBooleanField("install_v2", object.installV2);
    if (object.role != null) {
      jsonGenerator.writeStringField("role", object.role);
    }

    if (object.photoId != null) {
      jsonGenerator.writeStringField("photo_id", object.photoId);
    }

    jsonGenerator.writeNumberField("room_id", object.roomId);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    jsonGenerator.writeNumberField("user_id", object.userId);
    // Passing false keeps the parent's fields inside this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
