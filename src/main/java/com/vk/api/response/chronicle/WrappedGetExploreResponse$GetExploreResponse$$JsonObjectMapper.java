/*
 * Maps the explore payload: three room sections, each read and written by the same ExploreEntry
 * mapper, plus a list of user profiles handled by the ApiUser mapper. parse checks for the opening
 * brace and loops over members, while parseField assigns each value by key. serialize writes the
 * three sections, skipping absent ones, and then the profiles array. No parent mapper is used, so
 * keys outside these four are dropped on parse and never written.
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

public final class WrappedGetExploreResponse$GetExploreResponse$$JsonObjectMapper extends JsonMapper<WrappedGetExploreResponse$GetExploreResponse> {
  /**
   * One static ExploreEntry mapper serves featured_rooms, friends_rooms and popular_rooms, since
   * all three have the same shape.
   */
  private static final JsonMapper<WrappedGetExploreResponse$ExploreEntry> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_EXPLOREENTRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetExploreResponse$ExploreEntry.class);
  private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

  @Override
  public WrappedGetExploreResponse$GetExploreResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetExploreResponse$GetExploreResponse instance = new WrappedGetExploreResponse$GetExploreResponse();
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

  /**
   * Handles only the four known keys, and any other key falls through with no effect.
   */
  @Override
  public void parseField(WrappedGetExploreResponse$GetExploreResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The entry mapper returns null for a value that is not an object, so "featured_rooms":null
    // leaves featuredRooms null.
    if ("featured_rooms".equals(fieldName)) {
      instance.featuredRooms = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_EXPLOREENTRY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("friends_rooms".equals(fieldName)) {
      instance.friendsRooms = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_EXPLOREENTRY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("popular_rooms".equals(fieldName)) {
      instance.popularRooms = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_EXPLOREENTRY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("profiles".equals(fieldName)) {
      // A profiles array becomes a new list with one parsed ApiUser per element, in order, and []
      // yields an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApiUser> collection1 = new ArrayList<ApiUser>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ApiUser item1 = COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.profiles = collection1;
      } else {
        // Any non-array value, JSON null included, sets profiles to null.
        instance.profiles = null;
      }
    }
  }

  @Override
  public void serialize(WrappedGetExploreResponse$GetExploreResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each section is written under its key with its own braces (true), and a null section leaves
    // the key out entirely.
    if (object.featuredRooms != null) {
      jsonGenerator.writeFieldName("featured_rooms");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_EXPLOREENTRY__JSONOBJECTMAPPER.serialize(object.featuredRooms, jsonGenerator, true);
    }
    if (object.friendsRooms != null) {
      jsonGenerator.writeFieldName("friends_rooms");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_EXPLOREENTRY__JSONOBJECTMAPPER.serialize(object.friendsRooms, jsonGenerator, true);
    }
    if (object.popularRooms != null) {
      jsonGenerator.writeFieldName("popular_rooms");
      COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETEXPLORERESPONSE_EXPLOREENTRY__JSONOBJECTMAPPER.serialize(object.popularRooms, jsonGenerator, true);
    }
    // The array is written only when the list exists, and an empty list still produces
    // "profiles":[].
    List<ApiUser> lslist = object.profiles;
    if (lslist != null) {
      jsonGenerator.writeFieldName("profiles");
      jsonGenerator.writeStartArray();
      for (ApiUser lsitem : lslist) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lsitem != null) {
          COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
