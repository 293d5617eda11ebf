/*
 * Reads and writes the inner auto-feed object: an "items" array of feed items, a "profiles" array
 * of users and a "next_from" string. parse collects the fields through parseField and then calls
 * linkItemsAndProfiles, which needs both lists to be complete. serialize reads through the getters
 * and leaves out null fields and null list elements.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiFeedItem;
import com.vk.api.model.ApiUser;

import java.io.IOException;
import java.util.ArrayList;

public final class WrappedGetAutoFeedResponse$GetAutoFeedResponse$$JsonObjectMapper extends JsonMapper<WrappedGetAutoFeedResponse$GetAutoFeedResponse> {
    /**
     * Looked up once; this mapper parses and writes each element of "items".
     */
    private static final JsonMapper<ApiFeedItem> COM_VK_API_MODEL_APIFEEDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiFeedItem.class);
    private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

    @Override
    public WrappedGetAutoFeedResponse$GetAutoFeedResponse parse(JsonParser jsonParser) throws IOException {
        WrappedGetAutoFeedResponse$GetAutoFeedResponse instance = new WrappedGetAutoFeedResponse$GetAutoFeedResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object gives null, so the caller stores a null inner response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over object or array values of unknown fields, which parseField leaves unread.
            jsonParser.skipChildren();
        }
        // Runs only after every field is read, because linking needs both "items" and "profiles"
        // regardless of the order they appear in the JSON; its return value is not used.
        instance.linkItemsAndProfiles();
        return instance;
    }

    @Override
    public void parseField(WrappedGetAutoFeedResponse$GetAutoFeedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("items".equals(fieldName)) {
            // A value that is not an array, for example JSON null, sets items to null rather than
            // to an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ApiFeedItem> collection1 = new ArrayList();
                // Each element goes to the feed-item mapper, which returns null for anything that
                // is not an object, so such an element adds a null entry.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(COM_VK_API_MODEL_APIFEEDITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.items = collection1;
            } else {
                instance.items = null;
            }
        } else if ("next_from".equals(fieldName)) {
            // A JSON null, object or array gives null here.
            instance.nextFrom = jsonParser.getValueAsString((String) null);
        } else if ("profiles".equals(fieldName)) {
            // Handled the same way as "items": a non-array value sets the field to null, and each
            // element is parsed by the user mapper.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ApiUser> collection2 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection2.add(COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.profiles = collection2;
            } else {
                instance.profiles = null;
            }
        }
    }

    @Override
    public void serialize(WrappedGetAutoFeedResponse$GetAutoFeedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null elements are skipped while writing, so an array written here never contains a JSON
        // null.
        if (object.getItems() != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartArray();
            for (ApiFeedItem element : object.getItems()) {
                if (element != null) {
                    COM_VK_API_MODEL_APIFEEDITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getNextFrom() != null) {
            jsonGenerator.writeStringField("next_from", object.getNextFrom());
        }
        if (object.getProfiles() != null) {
            jsonGenerator.writeFieldName("profiles");
            jsonGenerator.writeStartArray();
            for (ApiUser element2 : object.getProfiles()) {
                if (element2 != null) {
                    COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
