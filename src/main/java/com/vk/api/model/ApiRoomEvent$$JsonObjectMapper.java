/*
 * Reads and writes ApiRoomEvent as a JSON object. parse advances to the opening brace and feeds
 * each field to parseField, which fills the scalar keys, builds the two user-id arrays element by
 * element, hands the nested photo to the ApiPhoto mapper and passes any other key to the ApiObject
 * mapper. serialize writes the event's keys, skipping null references, and then the parent's keys
 * into the same object.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

public final class ApiRoomEvent$$JsonObjectMapper extends JsonMapper<ApiRoomEvent> {
  private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
  private static final JsonMapper<ApiPhoto> COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiPhoto.class);

  public ApiRoomEvent parse(JsonParser jsonParser) throws IOException {
    ApiRoomEvent instance = new ApiRoomEvent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value yields null; skipChildren also steps over an
    // array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the value's last token: it does nothing after scalars and fully read
      // containers, and skips unread ones such as an unknown nested object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ApiRoomEvent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("invited_users".equals(fieldName)) {
      // Only an array is read; null, a scalar or an object sets the list to null, and the outer
      // loop's skipChildren then steps over an object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer collection1Item1;
          // Null elements are kept as null entries, so [5, null, 7] becomes a three-element list;
          // non-numeric elements become 0 through getValueAsInt.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1Item1 = null;
          }
          else {
            collection1Item1 = jsonParser.getValueAsInt();
          }
          collection1.add(collection1Item1);
        }
        instance.invitedUsers = collection1;
      } else {
        instance.invitedUsers = null;
      }
    } else if ("removed_users".equals(fieldName)) {
      // Same rules as for invited_users: only an array is read, and null elements stay as null
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection2 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer collection2Item1;
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection2Item1 = null;
          }
          else {
            collection2Item1 = jsonParser.getValueAsInt();
          }
          collection2.add(collection2Item1);
        }
        instance.removedUsers = collection2;
      } else {
        instance.removedUsers = null;
      }
    } else if ("photo".equals(fieldName)) {
      instance.photo = (COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER).parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName) || "invited_by".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ApiRoomEvent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    ArrayList<Integer> lslocalinvitedUsers = object.invitedUsers;
    if (lslocalinvitedUsers != null) {
      jsonGenerator.writeFieldName("invited_users");
      jsonGenerator.writeStartArray();

      // Null entries are dropped, so a list parsed from [5, null, 7] is written as [5, 7]; an
      // empty list is still written, as [].
      for (Integer lslocalinvitedUsersItem : lslocalinvitedUsers) {
        if (lslocalinvitedUsersItem != null) {
          jsonGenerator.writeNumber(lslocalinvitedUsersItem);
        }
      }

      jsonGenerator.writeEndArray();
    }

    ArrayList<Integer> lslocalremovedUsers = object.removedUsers;
    if (lslocalremovedUsers != null) {
      jsonGenerator.writeFieldName("removed_users");
      jsonGenerator.writeStartArray();

      // Same as above: null entries are dropped and an empty list is written as [].
      for (Integer lslocalremovedUsersItem : lslocalremovedUsers) {
        if (lslocalremovedUsersItem != null) {
          jsonGenerator.writeNumber(lslocalremovedUsersItem);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.photo != null) {
      jsonGenerator.writeFieldName("photo");
      (COM_VK_API_MODEL_APIPHOTO__JSONOBJECTMAPPER).serialize(object.photo, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // Written even when 0, since userId is a primitive.
    jsonGenerator.writeNumberField("user_id", object.userId);
    // false keeps ApiObject's fields inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
