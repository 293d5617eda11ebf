/*
 * Reads and writes the two keys of an ApiRoomInvite, using the same token loop as the other
 * mappers. Unlike the room mappers it has no parent mapper, so any unknown key is dropped and any
 * nested value under it is skipped by parse.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class ApiRoomInvite$$JsonObjectMapper extends JsonMapper<ApiRoomInvite> {
    @Override
    public ApiRoomInvite parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        ApiRoomInvite instance = new ApiRoomInvite();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String nameOfAttribute = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, nameOfAttribute, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ApiRoomInvite instance, String nameOfAttribute, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // A key matching neither branch sets nothing. parse's skipChildren then moves past the
        // value if it is an object or array.
        if ("inviter_id".equals(nameOfAttribute)) {
            instance.inviterId = jsonParser.getValueAsInt();
        } else if ("role".equals(nameOfAttribute)) {
            instance.role = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(ApiRoomInvite object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // The values come through the getters. inviter_id is always written, as 0 when it was
        // absent on input, while role is written only when it is non-null.
        jsonGenerator.writeNumberField("inviter_id", object.getInviterId());
        if (object.getRole() != null) {
            jsonGenerator.writeStringField("role", object.getRole());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
