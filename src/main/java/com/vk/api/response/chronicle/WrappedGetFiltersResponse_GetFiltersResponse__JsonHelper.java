/*
 * Reads and writes the get-filters payload, WrappedGetFiltersResponse$GetFiltersResponse: an
 * integer "catalog_version" and a nested "filters" object. Each parseFromJson overload feeds the
 * object's fields to processSingleField, which reads the version itself and passes the nested
 * object to WrappedGetFiltersResponse_FiltersList__JsonHelper. serializeToJson mirrors this and
 * uses the same helper for the nested object.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetFiltersResponse_GetFiltersResponse__JsonHelper {

    public static WrappedGetFiltersResponse$GetFiltersResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        WrappedGetFiltersResponse$GetFiltersResponse object = new WrappedGetFiltersResponse$GetFiltersResponse();
        // A non-object input, including a JSON null, returns null without reading any fields.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            processSingleField(object, field, parser);
            // Steps over values of unknown fields that are objects or arrays, so they are ignored
            // instead of being read as fields.
            parser.skipChildren();
        }
        return object;
    }

    public static WrappedGetFiltersResponse$GetFiltersResponse parseFromJson(String jsonString) throws IOException {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Positions the parser on the first token before delegating. For an empty string that
        // token is null, so the result is null.
        parser.nextToken();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetFiltersResponse$GetFiltersResponse object, String fieldName, com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        if ("catalog_version".equals(fieldName)) {
            // A missing "catalog_version" stays at the int default 0, and a non-numeric value also
            // reads as 0.
            object.catalog_version = parser.getValueAsInt();
            return true;
        } else if ("filters".equals(fieldName)) {
            // The list helper returns null unless the value is an object, so "filters": null or an
            // array leaves filters null.
            object.filters = WrappedGetFiltersResponse_FiltersList__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(WrappedGetFiltersResponse$GetFiltersResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator outputStream = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(outputStream, object, true);

        // Closing the generator flushes its buffered output into the StringWriter, so the string
        // is read only afterwards.
        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator outputStream, WrappedGetFiltersResponse$GetFiltersResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.writeStartObject();
        }

        // Written unconditionally, so a payload parsed without "catalog_version" writes back
        // "catalog_version":0.
        outputStream.writeNumberField("catalog_version", object.catalog_version);

        if (object.filters != null) {
            outputStream.writeFieldName("filters");
            // Passes true so the nested helper opens and closes its own object right after the
            // field name.
            WrappedGetFiltersResponse_FiltersList__JsonHelper.serializeToJson(outputStream, object.filters, true);
        }

        if (writeObjectStart) {
            outputStream.writeEndObject();
        }
    }
}
