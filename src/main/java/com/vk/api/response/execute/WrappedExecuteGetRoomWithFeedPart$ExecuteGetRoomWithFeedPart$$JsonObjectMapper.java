/*
 * Maps the inner object that pairs a room lookup result with that room's feed. parse loops over
 * the object's members. parseField assigns the two known names, "getRoomByIdResponse" and
 * "getRoomFeedResponse", each through its own static mapper. Any other name is ignored, and the
 * loop in parse skips its value. serialize reads the two members through the getters and writes
 * only those that are not null.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.response.chronicle.WrappedGetRoomByIdResponse$GetRoomByIdResponse;
import com.vk.api.response.chronicle.WrappedGetRoomFeedResponse$GetRoomFeedResponse;

import java.io.IOException;

public final class WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart> {
    private static final JsonMapper<WrappedGetRoomFeedResponse$GetRoomFeedResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedGetRoomFeedResponse$GetRoomFeedResponse.class);
    private static final JsonMapper<WrappedGetRoomByIdResponse$GetRoomByIdResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedGetRoomByIdResponse$GetRoomByIdResponse.class);

    @Override
    public WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart parse(JsonParser jsonParser) throws IOException {
        WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart instance = new WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart();
        // Advances to the first token only when the parser has not started yet, so this mapper can
        // be called both at the top level and from an enclosing mapper.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, for example "getRoomFeedResponse": null in the enclosing JSON, makes
        // parse return null, so the enclosing field ends up null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // An unknown member leaves the parser on the first token of its value. For an object
            // or array this skips to the matching end; for a number, string or literal it does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Names must match exactly, including case. If a name appears twice, the later value
        // overwrites the earlier one.
        if ("getRoomByIdResponse".equals(fieldName)) {
            instance.getRoomByIdResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("getRoomFeedResponse".equals(fieldName)) {
            instance.getRoomFeedResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the members are written into an object that the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null members are left out rather than written as JSON null, so a member that was missing
        // when parsed is also missing when written back.
        if (object.getGetRoomByIdResponse() != null) {
            jsonGenerator.writeFieldName("getRoomByIdResponse");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER.serialize(object.getGetRoomByIdResponse(), jsonGenerator, true);
        }
        if (object.getGetRoomFeedResponse() != null) {
            jsonGenerator.writeFieldName("getRoomFeedResponse");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER.serialize(object.getGetRoomFeedResponse(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
