/*
 * Maps the inner object that holds a page of rooms and the users ("people") related to it. parse
 * walks the members. parseField fills "people" and "rooms" through their static mappers and
 * ignores any other name, whose value the parse loop then skips. Unlike the sibling mappers,
 * serialize reads the public fields directly and writes each one only when it is non-null.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.collection.ApiUsers;
import com.vk.api.response.chronicle.WrappedGetRoomsResponse$GetRoomsResponse;

import java.io.IOException;

public final class WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers$$JsonObjectMapper extends JsonMapper<WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers> {
    private static final JsonMapper<ApiUsers> COM_VK_API_COLLECTION_APIUSERS__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(ApiUsers.class);
    private static final JsonMapper<WrappedGetRoomsResponse$GetRoomsResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedGetRoomsResponse$GetRoomsResponse.class);

    @Override
    public WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers parse(JsonParser jsonParser) throws IOException {
        WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers instance = new WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers();
        // Moves onto the first token only if the parser has not started, so the method works at
        // the top level and when it is nested.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // JSON null or any other non-object value yields null, so the enclosing "response" field
        // ends up null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // An unknown member's object or array value is skipped whole here. A scalar value
            // needs no skipping.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Exact, case-sensitive names. A repeated member replaces the earlier value.
        if ("people".equals(fieldName)) {
            instance.people = COM_VK_API_COLLECTION_APIUSERS__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("rooms".equals(fieldName)) {
            instance.rooms = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null members are omitted rather than written as JSON null.
        if (object.people != null) {
            jsonGenerator.writeFieldName("people");
            COM_VK_API_COLLECTION_APIUSERS__JSONOBJECTMAPPER.serialize(object.people, jsonGenerator, true);
        }
        if (object.rooms != null) {
            jsonGenerator.writeFieldName("rooms");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMSRESPONSE_GETROOMSRESPONSE__JSONOBJECTMAPPER.serialize(object.rooms, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
