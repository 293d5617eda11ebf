/*
 * Reads and writes the room feed payload: two integer counts, the next_from and prev_from strings,
 * a list of room entries and a list of user profiles. parse fills the fields through parseField
 * one key at a time. It then returns the object produced by filterPhotoItems, so callers only see
 * the filtered, post-processed entry list. serialize writes every field back, with both counts
 * always present and the other fields only when non-null.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiRoomEntry;
import com.vk.api.model.ApiUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WrappedGetRoomFeedResponse$GetRoomFeedResponse$$JsonObjectMapper extends JsonMapper<WrappedGetRoomFeedResponse$GetRoomFeedResponse> {

  private static final JsonMapper<ApiRoomEntry> COM_VK_API_MODEL_APIROOMENTRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiRoomEntry.class);
  private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

  @Override
  public WrappedGetRoomFeedResponse$GetRoomFeedResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetRoomFeedResponse$GetRoomFeedResponse instance = new WrappedGetRoomFeedResponse$GetRoomFeedResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // The filtering step runs here on the fully parsed object, and its return value, the same
    // instance, is what parse returns.
    return instance.filterPhotoItems();
  }

  @Override
  public void parseField(WrappedGetRoomFeedResponse$GetRoomFeedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // Because count is a primitive int, getValueAsInt gives 0 for a JSON null or a value it
      // cannot convert.
      instance.count = jsonParser.getValueAsInt();
    } else if ("next_from".equals(fieldName)) {
      // A JSON null or a structured value yields the given default null, while other scalars come
      // back as text.
      instance.nextFrom = jsonParser.getValueAsString((String) null);
    } else if ("items".equals(fieldName)) {
      // Non-array values leave items null, and filterPhotoItems then skips both of its passes.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiRoomEntry> items = new ArrayList<ApiRoomEntry>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(COM_VK_API_MODEL_APIROOMENTRY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = items;
      } else {
        instance.items = null;
      }
    } else if ("prev_count".equals(fieldName)) {
      instance.prevCount = jsonParser.getValueAsInt();
    } else if ("prev_from".equals(fieldName)) {
      instance.prevFrom = jsonParser.getValueAsString((String) null);
    } else if ("profiles".equals(fieldName)) {
      // Uses the same array handling as items, but with the ApiUser mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiUser> profiles = new ArrayList<ApiUser>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          profiles.add(COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.profiles = profiles;
      } else {
        instance.profiles = null;
      }
    }
  }

  @Override
  public void serialize(WrappedGetRoomFeedResponse$GetRoomFeedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The counts are primitives and are always written, so a zero count appears as 0 rather than
    // being omitted.
    jsonGenerator.writeNumberField("count", object.count);
    if (object.nextFrom != null) {
      jsonGenerator.writeStringField("next_from", object.nextFrom);
    }
    List<ApiRoomEntry> items = object.items;
    if (items != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (ApiRoomEntry entry : items) {
        // Null entries are dropped from the output array rather than written as JSON null.
        if (entry != null) {
          COM_VK_API_MODEL_APIROOMENTRY__JSONOBJECTMAPPER.serialize(entry, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("prev_count", object.prevCount);
    if (object.prevFrom != null) {
      jsonGenerator.writeStringField("prev_from", object.prevFrom);
    }
    List<ApiUser> profiles = object.profiles;
    if (profiles != null) {
      jsonGenerator.writeFieldName("profiles");
      jsonGenerator.writeStartArray();
      for (ApiUser user : profiles) {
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
