package com.vk.api.collection;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiPlace;
import com.vk.api.model.ApiPlace__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiPlaces__JsonHelper {
    /**
     * Expects START_OBJECT. Anything else is skipped and null returned.
     */
    public static ApiPlaces parseFromJson(h jp) throws IOException {
        ApiPlaces instance = new ApiPlaces();

        if (jp.c() != l.START_OBJECT) {
            jp.b();
            return null;
        }

        // Unknown fields are ignored. skipChildren drops any nested value that processSingleField
        // did not read.
        while (jp.a() != l.END_OBJECT) {
            String fieldName = jp.d();
            jp.a(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(instance, fieldName, jp);

            jp.b(); // to skip current value
        }

        return instance;
    }

    public static ApiPlaces parseFromJson(String jsonString) throws IOException {
        h parser = a_2.a.a(jsonString);
        // Moves onto the first token, which the parser-based overload requires.
        parser.a();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(ApiPlaces instance, String fieldName, h jp) throws IOException {
        if ("count".equals(fieldName)) {
            instance.count = jp.k();
            return true;
        }
        if ("items".equals(fieldName)) {
            // Elements that do not parse to a place are dropped. A non-array value such as null
            // leaves items null rather than empty.
            if (jp.c() == l.START_ARRAY) {

                instance.items = new ArrayList<ApiPlace>();
                // Ends on END_ARRAY, so the caller's skipChildren does nothing for this field.
                while (jp.a() != l.END_ARRAY) {
                    ApiPlace _item;

                    _item = ApiPlace__JsonHelper.parseFromJson(jp);

                    if (_item != null) {
                        instance.items.add(_item);
                    }
                }
            } else {
                instance.items = null;
            }
            return true;
        }
        return false;
    }

    public static String serializeToJson(ApiPlaces instance) throws IOException {
        StringWriter writer = new StringWriter();
        d_2 g = a_2.a.a(writer);
        serializeToJson(g, instance, true);
        g.close();
        return writer.toString();
    }

    /**
     * Pass writeObjectStart false to add these fields to an object the caller has already opened.
     */
    public static void serializeToJson(d_2 g, ApiPlaces instance, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            g.c();
        }

        g.a("count", instance.count);

        // A null list omits the "items" key entirely, while count is always written. Null elements
        // are skipped.
        if (instance.items != null) {
            g.a("items");
            g.a();

            for (ApiPlace _item : instance.items) {
                if (_item != null) {
                    ApiPlace__JsonHelper.serializeToJson(g, _item, true);
                }
            }
            g.b();
        }

        if (writeObjectStart) {
            g.d();
        }
    }
}
