package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Handles the payload under "response": catalog_version plus a nested filters object.
 */
public final class WrappedGetFiltersResponse_GetFiltersResponse__JsonHelper {

    public static WrappedGetFiltersResponse$GetFiltersResponse parseFromJson(com.b.a.a.h parser) throws IOException {
        WrappedGetFiltersResponse$GetFiltersResponse object = new WrappedGetFiltersResponse$GetFiltersResponse();
        // A non-object value yields null. The enclosing helper stores that null in
        // getFiltersResponse as is.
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
     * The parser is positioned first, since the overload above checks the current token before
     * reading any key.
     */
    public static WrappedGetFiltersResponse$GetFiltersResponse parseFromJson(String jsonString) throws IOException {
        com.b.a.a.h parser = a_2.a.a(jsonString);
        parser.a();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetFiltersResponse$GetFiltersResponse object, String fieldName, com.b.a.a.h parser) throws IOException {
        if ("catalog_version".equals(fieldName)) {
            object.catalog_version = parser.k();
            return true;
        } else if ("filters".equals(fieldName)) {
            // "filters" is an object carrying count and items, not an array, so it goes through
            // the FiltersList helper.
            object.filters = WrappedGetFiltersResponse_FiltersList__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(WrappedGetFiltersResponse$GetFiltersResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        d_2 outputStream = a_2.a.a(writer);

        serializeToJson(outputStream, object, true);

        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(d_2 outputStream, WrappedGetFiltersResponse$GetFiltersResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.c();
        }

        // catalog_version is always written. filters is written only when non-null.
        outputStream.a("catalog_version", object.catalog_version);

        if (object.filters != null) {
            outputStream.a("filters");
            // Passing true makes the nested helper open and close its own object after the key.
            WrappedGetFiltersResponse_FiltersList__JsonHelper.serializeToJson(outputStream, object.filters, true);
        }

        if (writeObjectStart) {
            outputStream.d();
        }
    }
}
