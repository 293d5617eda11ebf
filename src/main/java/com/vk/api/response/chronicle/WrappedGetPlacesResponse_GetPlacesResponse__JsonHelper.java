/*
 * Converts WrappedGetPlacesResponse$GetPlacesResponse to and from JSON. The "items" key holds an
 * ApiPlaces collection and the "foursquare" key holds ApiFoursquareData. parseFromJson walks the
 * object's fields and lets processSingleField hand each value to ApiPlaces__JsonHelper or
 * ApiFoursquareData__JsonHelper. serializeToJson writes the same two keys through the same helpers
 * and leaves out any that are null.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.collection.ApiPlaces__JsonHelper;
import com.vk.api.model.ApiFoursquareData__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetPlacesResponse_GetPlacesResponse__JsonHelper {

    public static WrappedGetPlacesResponse$GetPlacesResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        WrappedGetPlacesResponse$GetPlacesResponse object = new WrappedGetPlacesResponse$GetPlacesResponse();
        // Anything but an opening brace gives null, and skipChildren steps past an array so the
        // enclosing parse stays in step.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the key onto its value, where both delegate helpers begin reading.
            parser.nextToken();
            processSingleField(object, field, parser);
            // Skips the nested value of an unknown key. After a delegate has consumed its value,
            // this does nothing.
            parser.skipChildren();
        }
        return object;
    }

    public static WrappedGetPlacesResponse$GetPlacesResponse parseFromJson(String jsonString) throws IOException {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Sets the first token so the token check in parseFromJson(parser) has something to test.
        // Empty input gives null.
        parser.nextToken();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetPlacesResponse$GetPlacesResponse object, String fieldName, com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        if ("items".equals(fieldName)) {
            // The "items" key fills the places field, and its whole value is parsed by the
            // collection helper.
            object.places = ApiPlaces__JsonHelper.parseFromJson(parser);
            return true;
        } else if ("foursquare".equals(fieldName)) {
            // The "foursquare" key fills foursquareData.
            object.foursquareData = ApiFoursquareData__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            // Unknown keys report false, and the caller skips their values.
            return false;
        }
    }

    public static String serializeToJson(WrappedGetPlacesResponse$GetPlacesResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator outputStream = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(outputStream, object, true);

        // close flushes buffered output into the StringWriter, so toString afterwards returns the
        // full JSON.
        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator outputStream, WrappedGetPlacesResponse$GetPlacesResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.writeStartObject();
        }

        // Each part is written only when non-null, so an empty payload writes {} and parses back
        // with both fields null.
        if (object.places != null) {
            outputStream.writeFieldName("items");
            // Passes true so the collection helper writes its own object boundaries after the key.
            ApiPlaces__JsonHelper.serializeToJson(outputStream, object.places, true);
        }

        if (object.foursquareData != null) {
            outputStream.writeFieldName("foursquare");
            ApiFoursquareData__JsonHelper.serializeToJson(outputStream, object.foursquareData, true);
        }

        // Skipped when the caller opened the object, leaving the caller to close it.
        if (writeObjectStart) {
            outputStream.writeEndObject();
        }
    }
}
