/*
 * Maps ApiRoomShort, which carries a subset of the room keys, and sends unknown keys to the
 * ApiObject mapper. Once the whole object has been read, parse calls onParseComplete, which hands
 * the finished instance to ApiRoom. serialize writes the room keys and then the inherited fields
 * inside the same object.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class ApiRoomShort$$JsonObjectMapper extends JsonMapper<ApiRoomShort> {
    private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
    /**
     * This is used only for cover_photo.
     */
    private static final JsonMapper<ApiPhoto> photoMapper = LoganSquare.mapperFor(ApiPhoto.class);

    @Override
    public ApiRoomShort parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        ApiRoomShort instance = new ApiRoomShort();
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

        // The hook runs only after the loop reaches END_OBJECT, so every field is set by then,
        // including those the parent mapper filled. It does not run when parse returns null for
        // non-object input, nor when parseField is called on its own.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(ApiRoomShort instance, String nameOfAttribute, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("cover_photo".equals(nameOfAttribute)) {
            // A cover_photo value that is not an object yields null.
            instance.coverPhoto = photoMapper.parse(jsonParser);
        } else if ("date".equals(nameOfAttribute)) {
            instance.date = jsonParser.getValueAsLong();
        } else if ("public".equals(nameOfAttribute)) {
            instance.isPublic = jsonParser.getValueAsBoolean();
        } else if ("members_count".equals(nameOfAttribute)) {
            instance.membersCount = jsonParser.getValueAsInt();
        } else if ("role".equals(nameOfAttribute)) {
            instance.role = jsonParser.getValueAsString((String) null);
        } else if ("title".equals(nameOfAttribute)) {
            instance.title = jsonParser.getValueAsString((String) null);
        } else if ("verified".equals(nameOfAttribute)) {
            instance.isVerified = jsonParser.getValueAsBoolean();
        } else {
            // Keys not listed above, such as inherited ones, go to the ApiObject mapper.
            parentObjectMapper.parseField(instance, nameOfAttribute, jsonParser);
        }
    }

    @Override
    public void serialize(ApiRoomShort object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.coverPhoto != null) {
            jsonGenerator.writeFieldName("cover_photo");
            photoMapper.serialize(object.coverPhoto, jsonGenerator, true);
        }
        // date, public, members_count and verified are written every time, even when they hold
        // their defaults. role, title and cover_photo are written only when non-null.
        jsonGenerator.writeNumberField("date", object.date);
        jsonGenerator.writeBooleanField("public", object.isPublic);
        jsonGenerator.writeNumberField("members_count", object.membersCount);
        if (object.role != null) {
            jsonGenerator.writeStringField("role", object.role);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        jsonGenerator.writeBooleanField("verified", object.isVerified);

        // Passing false puts the inherited fields into this same object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
