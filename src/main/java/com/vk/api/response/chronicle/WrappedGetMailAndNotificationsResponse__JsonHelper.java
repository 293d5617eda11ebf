package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Top level of the combined response. "response" is parsed here and all other keys go to
 * ApiResponse__JsonHelper.
 */
public final class WrappedGetMailAndNotificationsResponse__JsonHelper {

    public static WrappedGetMailAndNotificationsResponse parseFromJson(com.b.a.a.h parser) throws IOException {
        WrappedGetMailAndNotificationsResponse object = new WrappedGetMailAndNotificationsResponse();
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

    public static WrappedGetMailAndNotificationsResponse parseFromJson(String jsonString) throws IOException {
        com.b.a.a.h parser = a_2.a.a(jsonString);
        parser.a();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetMailAndNotificationsResponse object, String fieldName, com.b.a.a.h parser) throws IOException {
        if ("response".equals(fieldName)) {
            object.response = WrappedGetMailAndNotificationsResponse_GetMailAndNotificationsResponse__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            // The base helper's result is returned, so shared ApiResponse fields are read from the
            // same object as "response".
            return ApiResponse__JsonHelper.processSingleField(object, fieldName, parser);
        }
    }

    public static String serializeToJson(WrappedGetMailAndNotificationsResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        d_2 outputStream = a_2.a.a(writer);

        serializeToJson(outputStream, object, true);

        // close() runs before toString() so that all output reaches the writer.
        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(d_2 outputStream, WrappedGetMailAndNotificationsResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.c();
        }

        if (object.response != null) {
            outputStream.a("response");
            WrappedGetMailAndNotificationsResponse_GetMailAndNotificationsResponse__JsonHelper.serializeToJson(outputStream, object.response, true);
        }

        // false writes the base fields into this object after "response" rather than opening a
        // nested object.
        ApiResponse__JsonHelper.serializeToJson(outputStream, object, false);

        if (writeObjectStart) {
            outputStream.d();
        }
    }
}
