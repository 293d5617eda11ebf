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
     * Looked up on first use rather than at class load like the parent mapper. An ApiRoom
     * converter therefore need only be registered with LoganSquare before the first rooms value is
     * parsed or written.
     */
    private static TypeConverter<ApiRoom> roomConverter;

    private static final TypeConverter<ApiRoom> getRoomConverter() {
        if (roomConverter == null) {
            roomConverter = LoganSquare.typeConverterFor(ApiRoom.class);
        }
        return roomConverter;
    }

    @Override
    public ApiRoomsBucket parse(com.b.a.a.i jsonParser) throws IOException {
        ApiRoomsBucket instance = new ApiRoomsBucket();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        if (jsonParser.c() != com.b.a.a.m.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != com.b.a.a.m.END_OBJECT) {
            String nameOfAttribute = jsonParser.d();
            jsonParser.a();
            parseField(instance, nameOfAttribute, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(ApiRoomsBucket instance, String nameOfAttribute, com.b.a.a.i jsonParser) throws IOException {
        if ("featured".equals(nameOfAttribute)) {
            instance.isFeatured = jsonParser.p();
        } else if ("rooms".equals(nameOfAttribute)) {
            // A non-array value, JSON null included, leaves rooms null. An empty array gives an
            // empty list.
            if (jsonParser.c() != com.b.a.a.m.START_ARRAY) {
                instance.rooms = null;
                return;
            }
            ArrayList<ApiRoom> collection1;
            for (collection1 = new ArrayList(); jsonParser.a() != com.b.a.a.m.END_ARRAY; ) {
                // Each element goes through the ApiRoom type converter, not a mapper. Whatever it
                // returns, null included, is added.
                ApiRoom simpleType1 = getRoomConverter().parse(jsonParser);
                collection1.add(simpleType1);
            }
            instance.rooms = collection1;
        } else if ("section".equals(nameOfAttribute)) {
            instance.section = jsonParser.a((String) null);
        } else if ("title".equals(nameOfAttribute)) {
            instance.title = jsonParser.a((String) null);
        } else {
            parentObjectMapper.parseField(instance, nameOfAttribute, jsonParser);
        }
    }

    @Override
    public void serialize(ApiRoomsBucket object, com.b.a.a.e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }

        // featured is always written, even when false.
        jsonGenerator.a("featured", object.isFeatured());
        List lst = object.getRooms();
        if (lst != null) {
            jsonGenerator.a("rooms");
            jsonGenerator.a();
            for (Iterator iterator = lst.iterator(); iterator.hasNext(); ) {
                ApiRoom simpleType1 = (ApiRoom) iterator.next();
                if (simpleType1 != null) {
                    // A null field name and false make the converter write a bare value into the
                    // array, not a named field. Null rooms are skipped, so three rooms with one
                    // null write two.
                    getRoomConverter().serialize(simpleType1, null, false, jsonGenerator);
                }
            }
            jsonGenerator.b();
        }
        if (object.getSection() != null) {
            jsonGenerator.a("section", object.getSection());
        }
        if (object.getTitle() != null) {
            jsonGenerator.a("title", object.getTitle());
        }

        // The parent's fields go into this same object, hence false, and they must be written
        // before the closing call below.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
