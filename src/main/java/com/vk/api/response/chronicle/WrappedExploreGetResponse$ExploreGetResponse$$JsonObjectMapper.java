/*
 * Reads and writes the inner explore object: an "items" array of explore items, a "next_from"
 * string and a "profiles" array of users. parse collects the fields through parseField and then
 * runs filterItems, so every instance it returns already has unwanted items removed. serialize
 * writes the fields back and leaves out null fields and null list elements.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiNewExploreItem;
import com.vk.api.model.ApiUser;

import java.io.IOException;
import java.util.ArrayList;

public final class WrappedExploreGetResponse$ExploreGetResponse$$JsonObjectMapper extends JsonMapper<WrappedExploreGetResponse$ExploreGetResponse> {
    /**
     * Looked up once; this mapper parses and writes each element of "items".
     */
    private static final JsonMapper<ApiNewExploreItem> COM_VK_API_MODEL_APINEWEXPLOREITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiNewExploreItem.class);
    private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

    @Override
    public WrappedExploreGetResponse$ExploreGetResponse parse(JsonParser jsonParser) throws IOException {
        WrappedExploreGetResponse$ExploreGetResponse instance = new WrappedExploreGetResponse$ExploreGetResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object gives a null result; the caller stores that null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over object or array values of unknown fields; after an array is read, the
            // parser already sits on END_ARRAY, so nothing more is skipped.
            jsonParser.skipChildren();
        }
        // Must run after the loop so the filter sees the complete "items" list; the list therefore
        // never holds the entries that filterItems drops.
        instance.filterItems();
        return instance;
    }

    @Override
    public void parseField(WrappedExploreGetResponse$ExploreGetResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("items".equals(fieldName)) {
            // A value that is not an array, for example JSON null, sets items to null rather than
            // to an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ApiNewExploreItem> collection1 = new ArrayList();
                // Each element goes to the item mapper, which returns null for anything that is
                // not an object, so such an element adds a null entry.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(COM_VK_API_MODEL_APINEWEXPLOREITEM__JSONOBJECTMAPPER.parse(jsonParser));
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
    public void serialize(WrappedExploreGetResponse$ExploreGetResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null elements are skipped, so a two-entry list holding one null is written as a
        // one-element array.
        if (object.items != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartArray();
            for (ApiNewExploreItem element : object.items) {
                if (element != null) {
                    COM_VK_API_MODEL_APINEWEXPLOREITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.nextFrom != null) {
            jsonGenerator.writeStringField("next_from", object.nextFrom);
        }
        // The field is omitted entirely when it is null, so on a later parse "profiles" stays
        // null.
        if (object.profiles != null) {
            jsonGenerator.writeFieldName("profiles");
            jsonGenerator.writeStartArray();
            for (ApiUser element2 : object.profiles) {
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
