/*
 * Maps the inner object that combines a user profile, a room count and a page of rooms. parse
 * iterates the members and parseField fills "profile" and "rooms" through their static mappers and
 * "rooms_count" as an int. Unknown names are skipped. serialize writes profile and rooms only when
 * they are non-null, but always writes rooms_count.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.model.ApiUser;
import com.vk.api.response.chronicle.WrappedGetRoomsResponse$GetRoomsResponse;

import java.io.IOException;

public final class WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount> {
    private static final JsonMapper<WrappedGetRoomsResponse$GetRoomsResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedGetRoomsResponse$GetRoomsResponse.class);
    private static final JsonMapper<ApiUser> COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiUser.class);

    @Override
    public WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount parse(JsonParser jsonParser) throws IOException {
        WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount instance = new WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount();
        // The parser is advanced only when it has no current token yet, so this mapper works
        // whether it is called at the top level or from the envelope mapper.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a nested object has been read, this does nothing. For an unknown member whose
            // value is an object or array, it skips the whole value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("profile".equals(fieldName)) {
            instance.profile = COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("rooms_count".equals(fieldName)) {
            // getValueAsInt converts the current value to int and gives 0 for a value it cannot
            // convert, such as JSON null. If "rooms_count" is absent, the field keeps the int
            // default of 0.
            instance.roomsCount = jsonParser.getValueAsInt();
        } else if ("rooms".equals(fieldName)) {
            instance.rooms = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // profile and rooms are left out when null, so a member missing from the input stays
        // missing on output.
        if (object.getProfile() != null) {
            jsonGenerator.writeFieldName("profile");
            COM_VK_API_MODEL_APIUSER__JSONOBJECTMAPPER.serialize(object.getProfile(), jsonGenerator, true);
        }
        // roomsCount is a primitive and has no null state, so it is written every time; an object
        // parsed without "rooms_count" is written back as "rooms_count": 0.
        jsonGenerator.writeNumberField("rooms_count", object.getRoomsCount());
        if (object.getRooms() != null) {
            jsonGenerator.writeFieldName("rooms");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER.serialize(object.getRooms(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
