package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Top level of the messages response. "response" is parsed here and other keys go to
 * ApiResponse__JsonHelper.
 */
public final class WrappedGetMessagesResponse__JsonHelper {

    public static WrappedGetMessagesResponse parseFromJson(com.b.a.a.h parser) throws IOException {
        WrappedGetMessagesResponse object = new WrappedGetMessagesResponse();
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

    public static WrappedGetMessagesResponse parseFromJson(String jsonString) throws IOException {
        com.b.a.a.h parser = a_2.a.a(jsonString);
        parser.a();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetMessagesResponse object, String fieldName, com.b.a.a.h parser) throws IOException {
        if ("response".equals(fieldName)) {
            object.response = WrappedGetMessagesResponse_GetMessagesResponse__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            // Shared ApiResponse fields are read by the base helper, and its result is passed
            // back.
            return ApiResponse__JsonHelper.processSingleField(object, fieldName, parser);
        }
    }

    public static String serializeToJson(WrappedGetMessagesResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        d_2 outputStream = a_2.a.a(writer);

        serializeToJson(outputStream, object, true);

        // close() comes before toString() so the writer holds the full output.
        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(d_2 outputStream, WrappedGetMessagesResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.c();
        }

        if (object.response != null) {
            outputStream.a("response");
            WrappedGetMessagesResponse_GetMessagesResponse__JsonHelper.serializeToJson(outputStream, object.response, true);
        }

        // false appends the base fields to this object instead of nesting them.
        ApiResponse__JsonHelper.serializeToJson(outputStream, object, false);

        if (writeObjectStart) {
            outputStream.d();
        }
    }
}
