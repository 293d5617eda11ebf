/*
 * Reads and writes the envelope whose "response" member holds rooms together with a set of users.
 * parse steps through the top-level members. parseField gives "response" to the static inner-type
 * mapper and forwards every other name to parentObjectMapper for the ApiResponse base. serialize
 * writes "response" when it is set and then lets the parent mapper write its members into the same
 * object.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedExecuteRoomsAndUsers$$JsonObjectMapper extends JsonMapper<WrappedExecuteRoomsAndUsers> {
    private static final JsonMapper<WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers> COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEROOMSANDUSERS_EXECUTEGETROOMSANDUSERS__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers.class);

    private JsonMapper<ApiResponse<WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers>> parentObjectMapper;
    public WrappedExecuteRoomsAndUsers$$JsonObjectMapper() {
        // An anonymous ParameterizedType keeps the ApiResponse type argument at runtime so
        // LoganSquare can resolve the right mapper.
        parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers>>() {
        });
    }

    @Override
    public WrappedExecuteRoomsAndUsers parse(JsonParser jsonParser) throws IOException {
        WrappedExecuteRoomsAndUsers instance = new WrappedExecuteRoomsAndUsers();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value ends parsing with null instead of a half-filled instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // This does nothing after a nested object has been consumed. It skips the rest of a
            // value that parseField left unread.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteRoomsAndUsers instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEROOMSANDUSERS_EXECUTEGETROOMSANDUSERS__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            // Every name other than "response" goes to the base mapper, so inherited members are
            // filled there and not here.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteRoomsAndUsers object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.response != null) {
            jsonGenerator.writeFieldName("response");
            COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEROOMSANDUSERS_EXECUTEGETROOMSANDUSERS__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
        }
        // false stops the parent mapper from opening or closing an object, so its members share
        // the object opened above.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
