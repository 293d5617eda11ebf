/*
 * Reads and writes the rooms payload, which holds a room list, user profiles, a can_publish id
 * list, three counters and next_from. Rooms go through a TypeConverter that is fetched lazily,
 * while profiles use the shared ApiUser mapper. parse runs the member loop and hands each name to
 * parseField, and after the closing brace it calls finishParsing so that each room can complete
 * its own setup. serialize mirrors parseField but writes the room list only under "items".
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiRoom;
import com.vk.api.model.ApiUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WrappedGetRoomsResponse$GetRoomsResponse$$JsonObjectMapper extends JsonMapper<WrappedGetRoomsResponse$GetRoomsResponse> {
  /**
   * Null until first use, when getcom_vk_api_model_ApiRoom_type_converter fills it.
   */
  private static TypeConverter<ApiRoom> com_vk_api_model_ApiRoom_type_converter;
  private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

	/**
	 * Looks up the converter on the first call and returns the cached one on later calls.
	 */
	private final static TypeConverter<ApiRoom> getcom_vk_api_model_ApiRoom_type_converter() {
		if (com_vk_api_model_ApiRoom_type_converter == null) {
			com_vk_api_model_ApiRoom_type_converter = LoganSquare.typeConverterFor(ApiRoom.class);
		}
		return com_vk_api_model_ApiRoom_type_converter;
	}

  @Override 
  public WrappedGetRoomsResponse$GetRoomsResponse parse(JsonParser jp) throws IOException {
    WrappedGetRoomsResponse$GetRoomsResponse instance = new WrappedGetRoomsResponse$GetRoomsResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      // This early null return also skips finishParsing.
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    // This runs only after every member has been read, so rooms already holds its final list when
    // each room is notified.
    instance.finishParsing();
    return instance;
  }

  @Override 
  public void parseField(WrappedGetRoomsResponse$GetRoomsResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("can_publish".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection = new ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer value; 
          // JSON null elements stay as null entries, and values that cannot be converted become 0
          // through getValueAsInt.
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            value = null;
          } else {
            value = jp.getValueAsInt();
          }
          collection.add(value);
        }
        instance.canPublish = collection;
      } else {
        // A non-array value sets canPublish to null.
        instance.canPublish = null;
      }
    } else if ("count".equals(fieldName)) {
      instance.count = jp.getValueAsInt();
    } else if ("intro".equals(fieldName)) {
      // intro and invites_count, like count, stay 0 when absent and become 0 when their value
      // cannot be converted.
      instance.intro = jp.getValueAsInt();
    } else if ("invites_count".equals(fieldName)) {
      instance.invitesCount = jp.getValueAsInt();
    } else if ("items".equals(fieldName) || "rooms".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiRoom> collection = new ArrayList<ApiRoom>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // The getter is called for every element, but the converter is created only once.
          collection.add(getcom_vk_api_model_ApiRoom_type_converter().parse(jp));
        }
        instance.rooms = collection;
      } else {
        instance.rooms = null;
      }
    } else if ("next_from".equals(fieldName)) {
      // A JSON null, or a value with no string form, gives null.
      instance.nextFrom = jp.getValueAsString((String) null);
    } else if ("profiles".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiUser> collection = new ArrayList<ApiUser>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.parse(jp));
        }
        instance.profiles = collection;
      } else {
        instance.profiles = null;
      }
    }
  }

  @Override 
  public void serialize(WrappedGetRoomsResponse$GetRoomsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Integer> canPublish = object.canPublish;
    if (canPublish != null) {
      jsonGenerator.writeFieldName("can_publish");
      jsonGenerator.writeStartArray();
      for (Integer id : canPublish) {
        // Null ids are dropped on output, so [3, null] is written as [3].
        if (id != null) {
          jsonGenerator.writeNumber(id);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The three counters have no null form and are always written.
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeNumberField("intro", object.intro);
    jsonGenerator.writeNumberField("invites_count", object.invitesCount);
    List<ApiRoom> rooms = object.rooms;
    if (rooms != null) {
      // Rooms are always written under "items", so input that used "rooms" comes back out under
      // "items".
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (ApiRoom room : rooms) {
        if (room != null) {
          // With a null field name and false, the converter writes only the room value, which is
          // what an array element needs.
          getcom_vk_api_model_ApiRoom_type_converter().serialize(room, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null next_from is left out entirely.
    if (object.nextFrom != null) {
      jsonGenerator.writeStringField("next_from", object.nextFrom);
    }
    List<ApiUser> profiles = object.profiles;
    if (profiles != null) {
      jsonGenerator.writeFieldName("profiles");
      jsonGenerator.writeStartArray();
      for (ApiUser user : profiles) {
        // Null profiles are skipped, and each remaining profile is written as a complete object.
        if (user != null) {
          COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.serialize(user, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
