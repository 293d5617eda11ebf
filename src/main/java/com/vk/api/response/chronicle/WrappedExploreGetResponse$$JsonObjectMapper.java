/*
 * Converts a wrapped explore reply between JSON and WrappedExploreGetResponse. parse loops over
 * the top-level fields, and parseField sends "response" to the inner ExploreGetResponse mapper and
 * every other name to parentObjectMapper. serialize writes "response" first and then lets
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

public final class WrappedExploreGetResponse$$JsonObjectMapper extends JsonMapper<WrappedExploreGetResponse> {
    /**
     * Shared static mapper for the inner object stored under "response".
     */
    private static final JsonMapper<WrappedExploreGetResponse$ExploreGetResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDEXPLOREGETRESPONSE_EXPLOREGETRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedExploreGetResponse$ExploreGetResponse.class);
    /**
     * Created per instance because its type is built around this mapper; it receives every field
     * except "response".
     */
    private JsonMapper<ApiResponse<WrappedExploreGetResponse$ExploreGetResponse>> parentObjectMapper = LoganSquare.mapperFor(new ExploreApiResponseType(this));

    @Override
    public WrappedExploreGetResponse parse(JsonParser jsonParser) throws IOException {
        WrappedExploreGetResponse instance = new WrappedExploreGetResponse();
        // Steps onto the first token when the parser has not been advanced yet.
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
            // Skips any object or array value that the parent mapper or the inner mapper did not
            // consume.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExploreGetResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.exploreResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDEXPLOREGETRESPONSE_EXPLOREGETRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
            return;
        }
        this.parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(WrappedExploreGetResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.exploreResponse != null) {
            jsonGenerator.writeFieldName("response");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDEXPLOREGETRESPONSE_EXPLOREGETRESPONSE__JSONOBJECTMAPPER.serialize(object.exploreResponse, jsonGenerator, true);
        }
        // Passing false makes the parent's fields share the object opened above.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
