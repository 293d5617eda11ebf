/*
 * Reads and writes the envelope whose "response" member holds a user profile together with that
 * user's rooms. parse loops over the top-level members and calls parseField for each. parseField
 * routes "response" to the static inner-type mapper and hands every other name to
 * parentObjectMapper, which is built once per mapper instance in the constructor. serialize writes
 * "response" first and then has the parent mapper append the inherited members to the same object.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedExecuteGetUserWithRoomsCount$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetUserWithRoomsCount> {
    private static final JsonMapper<WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount> COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETUSERWITHROOMSCOUNT_EXECUTEGETUSERWITHROOMSCOUNT__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount.class);

    private JsonMapper<ApiResponse<WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount>> parentObjectMapper;
    public WrappedExecuteGetUserWithRoomsCount$$JsonObjectMapper() {
        // The generic ApiResponse type is captured through an anonymous ParameterizedType because
        // the type argument would otherwise be erased at runtime.
        parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount>>() {
        });
    }

    @Override
    public WrappedExecuteGetUserWithRoomsCount parse(JsonParser jsonParser) throws IOException {
        WrappedExecuteGetUserWithRoomsCount instance = new WrappedExecuteGetUserWithRoomsCount();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for JSON null, a scalar or an array. In the array case, skipChildren steps
        // past it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a value that was left unread. After a nested object has been parsed, the
            // parser is already on its END_OBJECT and this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteGetUserWithRoomsCount instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETUSERWITHROOMSCOUNT_EXECUTEGETUSERWITHROOMSCOUNT__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            // Names other than "response" are not dropped here. They go to the base-class mapper,
            // which decides what to keep.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteGetUserWithRoomsCount object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.response != null) {
            jsonGenerator.writeFieldName("response");
            COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETUSERWITHROOMSCOUNT_EXECUTEGETUSERWITHROOMSCOUNT__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
        }
        // false makes the parent mapper write only its members, without starting or ending another
        // object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
