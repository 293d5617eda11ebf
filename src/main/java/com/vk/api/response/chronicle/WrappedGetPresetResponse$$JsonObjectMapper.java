/*
 * Reads and writes the top-level preset reply. The "response" member goes to the GetPresetResponse
 * mapper, and every other member goes to the ApiResponse mapper, which fills the shared error
 * fields. That parent mapper is resolved for each instance through WrappedGetPresetResponseType,
 * which is handed this mapper. Serialization writes "response" first and then lets the parent add
 * its fields into the same object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetPresetResponse$$JsonObjectMapper extends JsonMapper<WrappedGetPresetResponse> {
    private static final JsonMapper<WrappedGetPresetResponse.GetPresetResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRESETRESPONSE_GETPRESETRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetPresetResponse.GetPresetResponse.class);
    /**
     * Resolved for the generic ApiResponse type; only parseField and serialize are called on it
     * here.
     */
    private JsonMapper<ApiResponse<WrappedGetPresetResponse.GetPresetResponse>> parentObjectMapper = LoganSquare.mapperFor(new WrappedGetPresetResponseType(this));

    @Override
    public WrappedGetPresetResponse parse(JsonParser jsonParser) throws IOException {
        WrappedGetPresetResponse instance = new WrappedGetPresetResponse();
        // A fresh parser has no current token yet, so it advances once to reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as JSON null, is skipped and yields null rather than an empty
        // instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // skipChildren passes over any object or array value the field handler did not
            // consume, such as an unknown nested member; on scalars and already closed values it
            // does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedGetPresetResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRESETRESPONSE_GETPRESETRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            this.parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedGetPresetResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.response != null) {
            jsonGenerator.writeFieldName("response");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRESETRESPONSE_GETPRESETRESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
        }
        // Passing false keeps the parent from opening a second object, so error and execute_errors
        // land beside response.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
