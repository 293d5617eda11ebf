package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.collection.ApiPlaces__JsonHelper;
import com.vk.api.model.ApiFoursquareData__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Maps "items" to places and "foursquare" to foursquareData. Each value is handed to its own
 * helper.
 */
public final class WrappedGetPlacesResponse_GetPlacesResponse__JsonHelper {

    public static WrappedGetPlacesResponse$GetPlacesResponse parseFromJson(com.b.a.a.h parser) throws IOException {
        WrappedGetPlacesResponse$GetPlacesResponse object = new WrappedGetPlacesResponse$GetPlacesResponse();
        if (parser.c() != l.START_OBJECT) {
            parser.b();
            return null;
        }
        while (parser.a() != l.END_OBJECT) {
            String field = parser.d();
            parser.a();
            processSingleField(object, field, parser);
            parser.b();
        }
        return object;
    }

    /**
     * The parser is positioned first, since the overload above tests the current token against
     * START_OBJECT.
     */
    public static WrappedGetPlacesResponse$GetPlacesResponse parseFromJson(String jsonString) throws IOException {
        com.b.a.a.h parser = a_2.a.a(jsonString);
        parser.a();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetPlacesResponse$GetPlacesResponse object, String fieldName, com.b.a.a.h parser) throws IOException {
        if ("items".equals(fieldName)) {
            // The whole "items" value goes to ApiPlaces__JsonHelper. It is not iterated here as an
            // array.
            object.places = ApiPlaces__JsonHelper.parseFromJson(parser);
            return true;
        } else if ("foursquare".equals(fieldName)) {
            object.foursquareData = ApiFoursquareData__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(WrappedGetPlacesResponse$GetPlacesResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        d_2 outputStream = a_2.a.a(writer);

        serializeToJson(outputStream, object, true);

        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(d_2 outputStream, WrappedGetPlacesResponse$GetPlacesResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.c();
        }

        // Keys are written under the same names they are read from, so the output parses back into
        // the same fields. Null parts are omitted.
        if (object.places != null) {
            outputStream.a("items");
            ApiPlaces__JsonHelper.serializeToJson(outputStream, object.places, true);
        }

        if (object.foursquareData != null) {
            outputStream.a("foursquare");
            ApiFoursquareData__JsonHelper.serializeToJson(outputStream, object.foursquareData, true);
        }

        if (writeObjectStart) {
            outputStream.d();
        }
    }
}
