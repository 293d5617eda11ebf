/*
 * Reads and writes the room-users payload, which holds a count, a list of users, three lists of
 * integer ids and a next_from string. parse drives the member loop, and parseField fills one field
 * for each recognised name. Names that parseField does not know are left unread, and parse then
 * skips them. serialize writes the fields back through the getters, leaving out null lists and a
 * null next_from but always writing count.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WrappedGetRoomUsersResponse$GetRoomUsersResponse$$JsonObjectMapper extends JsonMapper<WrappedGetRoomUsersResponse$GetRoomUsersResponse> {
  /**
   * One ApiUser mapper is shared by every element of items, both when parsing and when
   * serializing.
   */
  private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

  @Override 
  public WrappedGetRoomUsersResponse$GetRoomUsersResponse parse(JsonParser jp) throws IOException {
    WrappedGetRoomUsersResponse$GetRoomUsersResponse instance = new WrappedGetRoomUsersResponse$GetRoomUsersResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      // Returning null here means the enclosing wrapper ends up with a null roomUsers.
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // This steps over an unknown member's object or array value; after a list that parseField
      // has fully read, the parser already sits on END_ARRAY and nothing is skipped.
      jp.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(WrappedGetRoomUsersResponse$GetRoomUsersResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("admins".equals(fieldName)) {
      // A value that is not an array, such as "admins": null or "admins": 5, sets the list to null
      // instead of to an empty list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection = new ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer value; 
          // JSON null elements are kept as null entries, so [3, null, 7] becomes a list of three,
          // while other values go through getValueAsInt, which turns anything it cannot convert
          // into 0.
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            value = null;
          } else {
            value = jp.getValueAsInt();
          }
          collection.add(value);
        }
        instance.admins = collection;
      } else {
        instance.admins = null;
      }
    } else if ("can_remove".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection = new ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer value; 
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            value = null;
          } else {
            value = jp.getValueAsInt();
          }
          collection.add(value);
        }
        instance.canRemove = collection;
      } else {
        instance.canRemove = null;
      }
    } else if ("count".equals(fieldName)) {
      // A missing count leaves the int at 0, and a value that cannot be converted also gives 0.
      instance.count = jp.getValueAsInt();
    } else if ("invited".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection = new ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer value; 
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            value = null;
          } else {
            value = jp.getValueAsInt();
          }
          collection.add(value);
        }
        instance.invited = collection;
      } else {
        instance.invited = null;
      }
    } else if ("items".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiUser> collection = new ArrayList<ApiUser>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the ApiUser mapper, and the loop relies on that call leaving
          // the parser on the element's last token.
          collection.add(COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.parse(jp));
        }
        instance.items = collection;
      } else {
        instance.items = null;
      }
    } else if ("next_from".equals(fieldName)) {
      // A JSON null, or a value with no string form, gives null.
      instance.nextFrom = jp.getValueAsString((String) null);
    }
  }

  @Override 
  public void serialize(WrappedGetRoomUsersResponse$GetRoomUsersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Integer> admins = object.getAdmins();
    if (admins != null) {
      jsonGenerator.writeFieldName("admins");
      jsonGenerator.writeStartArray();
      for (Integer id : admins) {
        // Null entries are dropped on output, so a list read as [3, null, 7] is written as [3, 7].
        if (id != null) {
          jsonGenerator.writeNumber(id);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Integer> canRemove = object.getCanRemove();
    if (canRemove != null) {
      jsonGenerator.writeFieldName("can_remove");
      jsonGenerator.writeStartArray();
      for (Integer id : canRemove) {
        if (id != null) {
          jsonGenerator.writeNumber(id);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // count has no null form, so it is always written, including when it is 0.
    jsonGenerator.writeNumberField("count", object.getCount());
    List<Integer> invited = object.getInvited();
    if (invited != null) {
      jsonGenerator.writeFieldName("invited");
      jsonGenerator.writeStartArray();
      for (Integer id : invited) {
        if (id != null) {
          jsonGenerator.writeNumber(id);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ApiUser> items = object.getItems();
    if (items != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (ApiUser user : items) {
        // Null users are skipped, and each remaining user is written as a complete object.
        if (user != null) {
          COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.serialize(user, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // next_from is left out when it is null, so an absent value stays absent after a round trip.
    if (object.nextFrom != null) {
      jsonGenerator.writeStringField("next_from", object.nextFrom);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
