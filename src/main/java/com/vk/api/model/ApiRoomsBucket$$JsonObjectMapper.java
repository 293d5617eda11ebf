/*
 * Maps ApiRoomsBucket, which is a titled section with a featured flag and a list of rooms. Each
 * room goes through a TypeConverter for ApiRoom, fetched from LoganSquare on first use, not
 * through a JsonMapper. Keys not matched here go to the ApiObject mapper, and serialize writes the
 * inherited fields into the same object.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApiRoomsBucket$$JsonObjectMapper extends JsonMapper<ApiRoomsBucket> {
    private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
    /**
     * This is not final because it is filled lazily by getRoomConverter. The lookup happens the
     * first time rooms are parsed or written, not when the class loads.
     */
    private static TypeConverter<ApiRoom> roomConverter;

    private static final TypeConverter<ApiRoom> getRoomConverter() {
        if (roomConverter == null) {
            roomConverter = LoganSquare.typeConverterFor(ApiRoom.class);
        }
        return roomConverter;
    }

    @Override
    public ApiRoomsBucket parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        ApiRoomsBucket instance = new ApiRoomsBucket();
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
    public void parseField(ApiRoomsBucket instance, String nameOfAttribute, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("featured".equals(nameOfAttribute)) {
            instance.isFeatured = jsonParser.getValueAsBoolean();
        } else if ("rooms".equals(nameOfAttribute)) {
            // A JSON null or any non-array value leaves rooms null rather than empty.
            if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                instance.rooms = null;
                return;
            }
            ArrayList<ApiRoom> collection1;
            // Each nextToken moves onto an element. Whatever the converter returns for that
            // element is added, including null.
            for (collection1 = new ArrayList(); jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY; ) {
                ApiRoom simpleType1 = getRoomConverter().parse(jsonParser);
                collection1.add(simpleType1);
            }
            instance.rooms = collection1;
        } else if ("section".equals(nameOfAttribute)) {
            instance.section = jsonParser.getValueAsString((String) null);
        } else if ("title".equals(nameOfAttribute)) {
            instance.title = jsonParser.getValueAsString((String) null);
        } else {
            parentObjectMapper.parseField(instance, nameOfAttribute, jsonParser);
        }
    }

    @Override
    public void serialize(ApiRoomsBucket object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // featured is always written, and the other values are read through the getters.
        jsonGenerator.writeBooleanField("featured", object.isFeatured());
        List lst = object.getRooms();
        if (lst != null) {
            jsonGenerator.writeFieldName("rooms");
            jsonGenerator.writeStartArray();
            for (Iterator iterator = lst.iterator(); iterator.hasNext(); ) {
                ApiRoom simpleType1 = (ApiRoom) iterator.next();
                if (simpleType1 != null) {
                    // A null field name and false as the third argument make the converter write
                    // the room as a bare array element without a key. Null elements are skipped,
                    // so the array can be shorter than the list.
                    getRoomConverter().serialize(simpleType1, null, false, jsonGenerator);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getSection() != null) {
            jsonGenerator.writeStringField("section", object.getSection());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }

        // Passing false keeps the inherited fields inside this same object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
