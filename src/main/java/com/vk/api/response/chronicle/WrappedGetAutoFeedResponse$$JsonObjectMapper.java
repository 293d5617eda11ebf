/*
 * Converts a wrapped auto-feed reply between JSON and WrappedGetAutoFeedResponse. parse loops over
 * the top-level fields, and parseField sends "response" to the inner GetAutoFeedResponse mapper
 * and every other name to parentObjectMapper. serialize writes "response" first and then lets
 * parentObjectMapper write its fields into the same object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetAutoFeedResponse$$JsonObjectMapper extends JsonMapper<WrappedGetAutoFeedResponse> {
    /**
     * Shared static mapper for the inner object stored under "response".
     */
    private static final JsonMapper<WrappedGetAutoFeedResponse$GetAutoFeedResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETAUTOFEEDRESPONSE_GETAUTOFEEDRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetAutoFeedResponse$GetAutoFeedResponse.class);
    /**
     * Created per instance because its type is built around this mapper; it receives every field
     * except "response".
     */
    private JsonMapper<ApiResponse<WrappedGetAutoFeedResponse$GetAutoFeedResponse>> parentObjectMapper = LoganSquare.mapperFor(new AutoFeedApiResponseType(this));

    @Override
    public WrappedGetAutoFeedResponse parse(JsonParser jsonParser) throws IOException {
        WrappedGetAutoFeedResponse instance = new WrappedGetAutoFeedResponse();
        // A parser that has not been advanced has no current token, so it steps once.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null, gives null instead of an empty
        // wrapper.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField did not consume, keeping the loop on
            // field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedGetAutoFeedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.autoFeedResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETAUTOFEEDRESPONSE_GETAUTOFEEDRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
            return;
        }
        this.parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(WrappedGetAutoFeedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.autoFeedResponse != null) {
            jsonGenerator.writeFieldName("response");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETAUTOFEEDRESPONSE_GETAUTOFEEDRESPONSE__JSONOBJECTMAPPER.serialize(object.autoFeedResponse, jsonGenerator, true);
        }
        // Passing false makes the parent's fields share the object opened above.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
