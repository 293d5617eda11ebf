/*
 * Converts a wrapped protocol-key reply between JSON and WrappedGetProtocolKeyResponse using
 * Jackson streaming calls. parse walks the top-level object one field at a time and passes each
 * value to parseField. parseField sends "response" to the inner GetProtocolKeyResponse mapper and
 * every other field name to parentObjectMapper. serialize works the same way in reverse: it writes
 * "response" itself, then lets parentObjectMapper add its own fields to the same object.
 */
package com.vk.api.response.auth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetProtocolKeyResponse$$JsonObjectMapper extends JsonMapper<WrappedGetProtocolKeyResponse> {
    /**
     * Looked up once when the class loads and shared by every instance; it reads and writes the
     * object stored under "response".
     */
    private static final JsonMapper<WrappedGetProtocolKeyResponse$GetProtocolKeyResponse>
            COM_VK_API_RESPONSE_AUTH_WRAPPEDGETPROTOCOLKEYRESPONSE_GETPROTOCOLKEYRESPONSE__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(WrappedGetProtocolKeyResponse$GetProtocolKeyResponse.class);

    /**
     * Created per mapper instance because its type wraps this mapper; it receives every field name
     * except "response".
     */
    private JsonMapper<ApiResponse<WrappedGetProtocolKeyResponse$GetProtocolKeyResponse>> parentObjectMapper =
            LoganSquare.mapperFor(new AuthApiResponseType(this));

    @Override
    public WrappedGetProtocolKeyResponse parse(JsonParser parser) throws IOException {
        WrappedGetProtocolKeyResponse response = new WrappedGetProtocolKeyResponse();
        // A fresh parser has no current token yet, so it must step once to reach the opening
        // brace.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Any value that is not an object, such as JSON null or an array, gives null; skipChildren
        // steps past an array so the caller's stream stays in place.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(response, fieldName, parser);
            // Skips an object or array value that parseField left unread. After the inner mapper
            // has parsed "response", the parser already sits on that object's END_OBJECT, so
            // nothing is skipped.
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public void parseField(WrappedGetProtocolKeyResponse response, String fieldName, JsonParser parser) throws IOException {
        if ("response".equals(fieldName)) {
            response.protocolKeyResponse =
                    COM_VK_API_RESPONSE_AUTH_WRAPPEDGETPROTOCOLKEYRESPONSE_GETPROTOCOLKEYRESPONSE__JSONOBJECTMAPPER.parse(
                            parser);
            return;
        }
        parentObjectMapper.parseField(response, fieldName, parser);
    }

    @Override
    public void serialize(WrappedGetProtocolKeyResponse response, JsonGenerator parentGenerator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            parentGenerator.writeStartObject();
        }
        if (response.protocolKeyResponse != null) {
            parentGenerator.writeFieldName("response");
            COM_VK_API_RESPONSE_AUTH_WRAPPEDGETPROTOCOLKEYRESPONSE_GETPROTOCOLKEYRESPONSE__JSONOBJECTMAPPER.serialize(
                    response.protocolKeyResponse, parentGenerator, true);
        }
        // Passing false keeps the parent's fields inside the object opened above instead of
        // starting a second object.
        parentObjectMapper.serialize(response, parentGenerator, false);
        if (writeStartAndEnd) {
            parentGenerator.writeEndObject();
        }
    }
}
