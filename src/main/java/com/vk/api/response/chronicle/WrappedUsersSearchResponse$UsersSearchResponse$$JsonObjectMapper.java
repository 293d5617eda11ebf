/*
 * Reads and writes the inner users-search object: a count, a next_from string, a list of ApiUser
 * entries and three integer lists named banned, invited and members. parse loops over the members
 * of one JSON object and sends each through parseField, which fills the matching field and ignores
 * names it does not know. ApiUser elements are handled by the static ApiUser mapper. serialize
 * writes the lists that are non-null, writes count unconditionally, and writes next_from only when
 * it is set.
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

public final class WrappedUsersSearchResponse$UsersSearchResponse$$JsonObjectMapper extends JsonMapper<WrappedUsersSearchResponse$UsersSearchResponse> {
  private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

  @Override
  public WrappedUsersSearchResponse$UsersSearchResponse parse(JsonParser jsonParser) throws IOException {
    WrappedUsersSearchResponse$UsersSearchResponse instance = new WrappedUsersSearchResponse$UsersSearchResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value makes the whole result null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested value that parseField did not consume, for example an unknown
      // member holding an array. After a consumed value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedUsersSearchResponse$UsersSearchResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banned".equals(fieldName)) {
      // Only a JSON array fills the list. Any other value, including null, sets the field to null,
      // so a missing array and an explicit null look the same to callers.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements are kept as null entries, and other tokens are read with
          // getValueAsInt. For example, [5, null, 7] gives a three-element list with a null in the
          // middle, and a token Jackson cannot read as a number gives 0.
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        }
        instance.banned = collection1;
      } else {
        instance.banned = null;
      }
    } else if ("count".equals(fieldName)) {
      // getValueAsInt turns a non-numeric value into 0, and a missing member leaves the int at its
      // default of 0.
      instance.count = jsonParser.getValueAsInt();
    } else if ("invited".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        }
        instance.invited = collection1;
      } else {
        instance.invited = null;
      }
    } else if ("items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiUser> collection1 = new ArrayList<ApiUser>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The loop moves the parser onto each element before the ApiUser mapper parses it from
          // that start token.
          collection1.add(COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("members".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        }
        instance.members = collection1;
      } else {
        instance.members = null;
      }
    } else if ("next_from".equals(fieldName)) {
      // With a null default, getValueAsString returns null for JSON null, arrays and objects, and
      // returns the text of scalars such as numbers.
      instance.nextFrom = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(WrappedUsersSearchResponse$UsersSearchResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The lists are read through getters, which return the same ArrayList fields that parseField
    // assigned.
    List<Integer> bannedList = object.getBanned();
    if (bannedList != null) {
      jsonGenerator.writeFieldName("banned");
      jsonGenerator.writeStartArray();
      for (Integer item1 : bannedList) {
        // Null entries are left out of the output. A parsed [5, null, 7] is written back as [5,
        // 7].
        if (item1 != null) {
          jsonGenerator.writeNumber(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // count has no null check and is written even when it is 0, unlike the other members.
    jsonGenerator.writeNumberField("count", object.getCount());

    List<Integer> invitedList = object.getInvited();
    if (invitedList != null) {
      jsonGenerator.writeFieldName("invited");
      jsonGenerator.writeStartArray();
      for (Integer item1 : invitedList) {
        if (item1 != null) {
          jsonGenerator.writeNumber(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<ApiUser> itemsList = object.getItems();
    if (itemsList != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (ApiUser item1 : itemsList) {
        if (item1 != null) {
          // Passing true makes the element mapper open and close its own object inside the array.
          COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Integer> membersList = object.getMembers();
    if (membersList != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (Integer item1 : membersList) {
        if (item1 != null) {
          jsonGenerator.writeNumber(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // When next_from is unset it is left out, not written as null.
    if (object.nextFrom != null) {
      jsonGenerator.writeStringField("next_from", object.nextFrom);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
