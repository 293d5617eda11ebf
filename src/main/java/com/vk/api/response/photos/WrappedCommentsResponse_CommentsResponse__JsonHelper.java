/*
 * Reads and writes the comments payload. parseFromJson walks one JSON object and sends each key to
 * processSingleField, which maps items to comments, profiles to users and count to count. The two
 * lists are built element by element through the comment and user helpers. After the whole object
 * is read, postprocess runs on the result, so per-comment preparation sees complete data whatever
 * the key order. serializeToJson writes the same three keys back.
 */
package com.vk.api.response.photos;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiComment;
import com.vk.api.model.ApiComment__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedCommentsResponse_CommentsResponse__JsonHelper {
    
    public static WrappedCommentsResponse$CommentsResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedCommentsResponse$CommentsResponse instance = new WrappedCommentsResponse$CommentsResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        
        // postprocess runs only here, on a fully read object; the non-object early return above
        // skips it.
        return instance.postprocess();
    }

    public static WrappedCommentsResponse$CommentsResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedCommentsResponse$CommentsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("items".equals(fieldName)) {
            ArrayList<ApiComment> collection1 = null;
            // A value that is not an array, such as null, leaves comments null, while [] gives an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection1 = new ArrayList<ApiComment>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ApiComment _item;
                    _item = ApiComment__JsonHelper.parseFromJson(jsonParser);
                    // Elements for which the comment helper returns null are dropped, so three
                    // array elements with one null result give a two-element list.
                    if (_item != null) {
                        collection1.add(_item);
                    }
                }
            }
            instance.comments = collection1;
            return true;
        } else if ("count".equals(fieldName)) {
            // count is stored as sent and is not checked against the list sizes.
            instance.count = jsonParser.getValueAsInt();
            return true;
        } else if ("profiles".equals(fieldName)) {
            ArrayList<ApiUser> collection2 = null;
            // Same rules as items: a non-array value gives null users, and null element results
            // are dropped.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection2 = new ArrayList<ApiUser>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ApiUser _item;
                    _item = ApiUser__JsonHelper.parseFromJson(jsonParser);
                    if (_item != null) {
                        collection2.add(_item);
                    }
                }
            }
            instance.users = collection2;
            return true;
        }
        return false;
    }

    public static String serializeToJson(WrappedCommentsResponse$CommentsResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, WrappedCommentsResponse$CommentsResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Lists are written only when non-null, and null entries inside them are skipped, so a
        // list [a, null, b] is written as a two-element array.
        if (instance.comments != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartArray();
            for (ApiComment comment : instance.comments) {
                if (comment != null) {
                    ApiComment__JsonHelper.serializeToJson(jsonGenerator, comment, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // count is always written, even as 0, so a payload with both lists null serializes as
        // {"count":0}.
        jsonGenerator.writeNumberField("count", instance.count);
        if (instance.users != null) {
            jsonGenerator.writeFieldName("profiles");
            jsonGenerator.writeStartArray();
            for (ApiUser user : instance.users) {
                if (user != null) {
                    ApiUser__JsonHelper.serializeToJson(jsonGenerator, user, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
