package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Top level of the filters response. "response" is parsed here and every other key goes to
 * ApiResponse__JsonHelper.
 */
public final class WrappedGetFiltersResponse__JsonHelper {

    public static WrappedGetFiltersResponse parseFromJson(com.b.a.a.h parser) throws IOException {
        WrappedGetFiltersResponse object = new WrappedGetFiltersResponse();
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

    public static WrappedGetFiltersResponse parseFromJson(String jsonString) throws IOException {
        com.b.a.a.h parser = a_2.a.a(jsonString);
        parser.a();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetFiltersResponse object, String fieldName, com.b.a.a.h parser) throws IOException {
        if ("response".equals(fieldName)) {
            object.getFiltersResponse = WrappedGetFiltersResponse_GetFiltersResponse__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            // Fields shared by all ApiResponse subclasses are handled by the base helper, and its
            // result is passed back unchanged.
            return ApiResponse__JsonHelper.processSingleField(object, fieldName, parser);
        }
    }

    public static String serializeToJson(WrappedGetFiltersResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        d_2 outputStream = a_2.a.a(writer);

        serializeToJson(outputStream, object, true);

        // close() comes before toString() so that everything written reaches the writer first.
        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(d_2 outputStream, WrappedGetFiltersResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.c();
        }

        if (object.getFiltersResponse != null) {
            outputStream.a("response");
            WrappedGetFiltersResponse_GetFiltersResponse__JsonHelper.serializeToJson(outputStream, object.getFiltersResponse, true);
        }

        // false puts the base fields into this same object, after "response", instead of into a
        // nested one.
        ApiResponse__JsonHelper.serializeToJson(outputStream, object, false);

        if (writeObjectStart) {
            outputStream.d();
        }
    }
}
