/*
 * Maps ApiRoomInviteLinks by reading a link from either the "viewer" or the "link" key into one
 * field. It always writes that field back under "viewer", using the same token loop as the other
 * mappers, and ignores any other key.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiRoomInviteLinks$$JsonObjectMapper extends JsonMapper<ApiRoomInviteLinks> {
    @Override
    public ApiRoomInviteLinks parse(JsonParser jsonParser) throws IOException {
        ApiRoomInviteLinks instance = new ApiRoomInviteLinks();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String nameOfAttribute = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, nameOfAttribute, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ApiRoomInviteLinks instance, String nameOfAttribute, JsonParser jsonParser) throws IOException {
        // The key seen last wins. For {"viewer":"a","link":"b"} the field ends up as "b", and a
        // later JSON null overwrites an earlier string with null.
        if ("viewer".equals(nameOfAttribute) || "link".equals(nameOfAttribute)) {
            instance.viewerLink = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(ApiRoomInviteLinks object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getViewerLink() != null) {
            // Only "viewer" is written, so the input {"link":"x"} is written back as
            // {"viewer":"x"}.
            jsonGenerator.writeStringField("viewer", object.getViewerLink());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
