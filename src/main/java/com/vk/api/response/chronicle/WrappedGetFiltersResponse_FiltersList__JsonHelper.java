package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.api.model.ApiFilterWrapper__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Reads and writes WrappedGetFiltersResponse$FiltersList. The JSON key "items" maps to the filters
 * field in both directions.
 */
public final class WrappedGetFiltersResponse_FiltersList__JsonHelper {

    public static WrappedGetFiltersResponse$FiltersList parseFromJson(com.b.a.a.h parser) throws IOException {
        WrappedGetFiltersResponse$FiltersList object = new WrappedGetFiltersResponse$FiltersList();
        if (parser.c() != l.START_OBJECT) {
            parser.b();
            return null;
        }
        // Reads keys until END_OBJECT. The boolean from processSingleField is ignored, so unknown
        // keys leave the object unchanged.
        while (parser.a() != l.END_OBJECT) {
            String field = parser.d();
            parser.a();
            processSingleField(object, field, parser);
            parser.b();
        }
        return object;
    }

    /**
     * The parser is positioned before delegating, because the overload above tests the current
     * token against START_OBJECT first.
     */
    public static WrappedGetFiltersResponse$FiltersList parseFromJson(String jsonString) throws IOException {
        com.b.a.a.h parser = a_2.a.a(jsonString);
        parser.a();

        return parseFromJson(parser);
    }

    /**
     * Returns false for keys it does not handle, so a caller can try another handler.
     */
    public static boolean processSingleField(WrappedGetFiltersResponse$FiltersList object, String fieldName, com.b.a.a.h parser) throws IOException {
        ArrayList<ApiFilterWrapper> arrayList_filters;
        if ("count".equals(fieldName)) {
            object.count = parser.k();
            return true;
        } else if ("items".equals(fieldName)) {
            // A value that is not an array, such as JSON null, sets filters to null rather than to
            // an empty list.
            if (parser.c() == l.START_ARRAY) {
                arrayList_filters = new ArrayList<>();
                while (true) {
                    if (parser.a() == l.END_ARRAY) {
                        break;
                    }
                    ApiFilterWrapper _item_filters = ApiFilterWrapper__JsonHelper.parseFromJson(parser);
                    // Null elements are dropped, so the list can be shorter than the array and
                    // than count.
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
        d_2 outputStream = a_2.a.a(writer);

        serializeToJson(outputStream, object, true);

        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(d_2 outputStream, WrappedGetFiltersResponse$FiltersList object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.c();
        }

        // count is written even when filters is null.
        outputStream.a("count", object.count);

        // A null filters omits the "items" key entirely. Null elements are skipped here as well.
        if (object.filters != null) {
            outputStream.a("items");
            outputStream.a();
            for (ApiFilterWrapper _item : object.filters) {
                if (_item != null) {
                    ApiFilterWrapper__JsonHelper.serializeToJson(outputStream, _item, true);
                }
            }
            outputStream.b();
        }

        if (writeObjectStart) {
            outputStream.d();
        }
    }
}
