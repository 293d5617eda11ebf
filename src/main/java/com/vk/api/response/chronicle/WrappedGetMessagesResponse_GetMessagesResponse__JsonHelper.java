/*
 * Converts the messages payload, WrappedGetMessagesResponse$GetMessagesResponse, to and from JSON:
 * a "count", a "profiles" array of ApiUser and an "items" array of ApiSecretMessage stored in
 * messages. Parsing walks the object's fields through processSingleField, which loops over each
 * array and hands every element to its model helper. serializeToJson writes count, then profiles,
 * then items, and leaves out any list that is null.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiSecretMessage;
import com.vk.api.model.ApiSecretMessage__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedGetMessagesResponse_GetMessagesResponse__JsonHelper {

    public static WrappedGetMessagesResponse$GetMessagesResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        WrappedGetMessagesResponse$GetMessagesResponse object = new WrappedGetMessagesResponse$GetMessagesResponse();
        // A non-object value yields null, and skipChildren passes over an array so the caller
        // stays in step.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            processSingleField(object, field, parser);
            // Skips the value of an unknown field that is an object or array. After a parsed array
            // the parser is on its closing bracket and nothing moves.
            parser.skipChildren();
        }
        return object;
    }

    public static WrappedGetMessagesResponse$GetMessagesResponse parseFromJson(String jsonString) throws IOException {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Loads the first token. On an empty string it stays null and the result is null.
        parser.nextToken();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetMessagesResponse$GetMessagesResponse object, String fieldName, com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        ArrayList<ApiUser> arrayList_profiles;
        if ("count".equals(fieldName)) {
            // Non-numeric values read as 0.
            object.count = parser.getValueAsInt();
            return true;
        } else if ("profiles".equals(fieldName)) {
            // Only a JSON array fills profiles. null or any other value leaves it null, while []
            // gives an empty list.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                arrayList_profiles = new ArrayList<>();
                while (true) {
                    // Each nextToken moves onto the next element's first token, so the element
                    // helper starts on that element's opening brace.
                    if (parser.nextToken() == JsonToken.END_ARRAY) {
                        break;
                    }
                    ApiUser _item_profiles = ApiUser__JsonHelper.parseFromJson(parser);
                    // Elements parsed as null are left out, so a profiles array with one object
                    // and one null gives a one-element list.
                    if (_item_profiles != null) {
                        arrayList_profiles.add(_item_profiles);
                    }
                }
            } else {
                arrayList_profiles = null;
            }
            object.profiles = arrayList_profiles;
            return true;
        } else if ("items".equals(fieldName)) {
            ArrayList<ApiSecretMessage> arrayList_items = null;
            // Same rule as profiles: a non-array value leaves messages null.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                arrayList_items = new ArrayList<>();
                while (true) {
                    if (parser.nextToken() == JsonToken.END_ARRAY) {
                        break;
                    }
                    ApiSecretMessage _item_items = ApiSecretMessage__JsonHelper.parseFromJson(parser);
                    // Null elements are dropped, so the list can be shorter than the array.
                    if (_item_items != null) {
                        arrayList_items.add(_item_items);
                    }
                }
            }
            object.messages = arrayList_items;
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(WrappedGetMessagesResponse$GetMessagesResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator outputStream = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(outputStream, object, true);

        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator outputStream, WrappedGetMessagesResponse$GetMessagesResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.writeStartObject();
        }

        // Always written, so a payload parsed without "count" writes back "count":0.
        outputStream.writeNumberField("count", object.count);

        if (object.profiles != null) {
            outputStream.writeFieldName("profiles");
            outputStream.writeStartArray();
            for (ApiUser _item : object.profiles) {
                // Null profiles are skipped on output, so a list [user, null] writes a one-element
                // array.
                if (_item != null) {
                    ApiUser__JsonHelper.serializeToJson(outputStream, _item, true);
                }
            }
            outputStream.writeEndArray();
        }

        if (object.messages != null) {
            // Uses the JSON key "items" for the messages field, mirroring processSingleField.
            outputStream.writeFieldName("items");
            outputStream.writeStartArray();
            for (ApiSecretMessage _item : object.messages) {
                if (_item != null) {
                    ApiSecretMessage__JsonHelper.serializeToJson(outputStream, _item, true);
                }
            }
            outputStream.writeEndArray();
        }

        // Left open when writeObjectStart is false, so the caller closes it.
        if (writeObjectStart) {
            outputStream.writeEndObject();
        }
    }
}
