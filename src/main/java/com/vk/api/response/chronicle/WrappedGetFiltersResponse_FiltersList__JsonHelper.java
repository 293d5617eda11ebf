/*
 * Converts the filters list payload, WrappedGetFiltersResponse$FiltersList, between JSON and
 * objects: a number under "count" and an array of ApiFilterWrapper entries under "items". Both
 * parseFromJson overloads walk the object's fields and hand each value to processSingleField,
 * which delegates array elements to ApiFilterWrapper__JsonHelper. serializeToJson goes the other
 * way, and its writeObjectStart flag lets a caller put these fields into an object it has already
 * opened.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.api.model.ApiFilterWrapper__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedGetFiltersResponse_FiltersList__JsonHelper {

    /**
     * The parser must sit on the object's opening brace. Any other current token gives null, and
     * skipChildren first steps past an array value so the caller stays in step.
     */
    public static WrappedGetFiltersResponse$FiltersList parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        WrappedGetFiltersResponse$FiltersList object = new WrappedGetFiltersResponse$FiltersList();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the field name onto its value, so processSingleField always starts on the
            // value token.
            parser.nextToken();
            processSingleField(object, field, parser);
            // An unknown field leaves the parser on its opening bracket, and this skips the whole
            // nested value so the next nextToken lands on the following field name. After a
            // handled value it does nothing.
            parser.skipChildren();
        }
        return object;
    }

    public static WrappedGetFiltersResponse$FiltersList parseFromJson(String jsonString) throws IOException {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        parser.nextToken();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetFiltersResponse$FiltersList object, String fieldName, com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        ArrayList<ApiFilterWrapper> arrayList_filters;
        if ("count".equals(fieldName)) {
            // getValueAsInt gives 0 for a JSON null or a string that is not a number.
            object.count = parser.getValueAsInt();
            return true;
        } else if ("items".equals(fieldName)) {
            // A non-array value such as null leaves filters null rather than empty, while [] gives
            // an empty list.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                arrayList_filters = new ArrayList<>();
                while (true) {
                    if (parser.nextToken() == JsonToken.END_ARRAY) {
                        break;
                    }
                    ApiFilterWrapper _item_filters = ApiFilterWrapper__JsonHelper.parseFromJson(parser);
                    // Null results from the element helper are dropped, so [{...}, null] yields a
                    // one-element list.
                    if (_item_filters != null) {
                        arrayList_filters.add(_item_filters);
                    }
                }
            } else {
                arrayList_filters = null;
            }
            object.filters = arrayList_filters;
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(WrappedGetFiltersResponse$FiltersList object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator outputStream = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(outputStream, object, true);

        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator outputStream, WrappedGetFiltersResponse$FiltersList object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.writeStartObject();
        }

        // count is always written, so a list parsed without "count" comes back out with "count":0.
        outputStream.writeNumberField("count", object.count);

        // A null list leaves out the "items" key entirely, which parses back to null.
        if (object.filters != null) {
            outputStream.writeFieldName("items");
            outputStream.writeStartArray();
            for (ApiFilterWrapper _item : object.filters) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (_item != null) {
                    ApiFilterWrapper__JsonHelper.serializeToJson(outputStream, _item, true);
                }
            }
            outputStream.writeEndArray();
        }

        if (writeObjectStart) {
            outputStream.writeEndObject();
        }
    }
}
