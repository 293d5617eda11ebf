/*
 * Reads and writes the JSON envelope whose "response" member holds a room together with its feed.
 * parse walks the top-level object one member at a time and passes each name to parseField.
 * parseField sends "response" to the static mapper for the inner type and every other name to
 * parentObjectMapper, the mapper for the ApiResponse base. serialize mirrors this: it writes
 * "response" itself, then lets the parent mapper add the base members to the same object.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedExecuteGetRoomWithFeedPart$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetRoomWithFeedPart> {
    private static final JsonMapper<WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart> COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETROOMWITHFEEDPART_EXECUTEGETROOMWITHFEEDPART__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart.class);

    private JsonMapper<ApiResponse<WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart>> parentObjectMapper;
    public WrappedExecuteGetRoomWithFeedPart$$JsonObjectMapper() {
        // The anonymous ParameterizedType subclass keeps the generic argument at runtime, so
        // LoganSquare can choose a mapper for ApiResponse of the inner type; a plain class literal
        // would lose that argument to erasure.
        parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart>>() {
        });
    }

    @Override
    public WrappedExecuteGetRoomWithFeedPart parse(JsonParser jsonParser) throws IOException {
        WrappedExecuteGetRoomWithFeedPart instance = new WrappedExecuteGetRoomWithFeedPart();
        // A fresh parser has no current token until nextToken is called. A parser that an
        // enclosing mapper has already placed on this value is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as JSON null or an array, makes parse return null.
        // skipChildren moves past an array so the caller's loop stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField read a nested object, the parser sits on that object's END_OBJECT and
            // this does nothing. If the value was left unread, this skips all of it.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteGetRoomWithFeedPart instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETROOMWITHFEEDPART_EXECUTEGETROOMWITHFEEDPART__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteGetRoomWithFeedPart object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.response != null) {
            jsonGenerator.writeFieldName("response");
            COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETROOMWITHFEEDPART_EXECUTEGETROOMWITHFEEDPART__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
        }
        // Passing false tells the parent mapper not to open or close an object of its own, so the
        // base members go inside the object started above.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
