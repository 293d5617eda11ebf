package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

/**
 * Keys not listed in parseField go to the ApiObject mapper.
 */
public final class ApiRoomShort$$JsonObjectMapper extends JsonMapper<ApiRoomShort> {
    private static final JsonMapper<ApiObject> parentObjectMapper = LoganSquare.mapperFor(ApiObject.class);
    private static final JsonMapper<ApiPhoto> photoMapper = LoganSquare.mapperFor(ApiPhoto.class);

    @Override
    public ApiRoomShort parse(com.b.a.a.i jsonParser) throws IOException {
        ApiRoomShort instance = new ApiRoomShort();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Input that is not an object returns null before the hook, so onShortRoomParsed is called
        // only for parsed objects.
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

        // Must follow the loop. Called earlier, it would pass on a room whose fields are still
        // unset. Its return value is ignored and this instance is returned.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(ApiRoomShort instance, String nameOfAttribute, com.b.a.a.i jsonParser) throws IOException {
        if ("cover_photo".equals(nameOfAttribute)) {
            instance.coverPhoto = photoMapper.parse(jsonParser);
        } else if ("date".equals(nameOfAttribute)) {
            instance.date = jsonParser.n();
        } else if ("public".equals(nameOfAttribute)) {
            instance.isPublic = jsonParser.p();
        } else if ("members_count".equals(nameOfAttribute)) {
            instance.membersCount = jsonParser.m();
        } else if ("role".equals(nameOfAttribute)) {
            instance.role = jsonParser.a((String) null);
        } else if ("title".equals(nameOfAttribute)) {
            instance.title = jsonParser.a((String) null);
        } else if ("verified".equals(nameOfAttribute)) {
            instance.isVerified = jsonParser.p();
        } else {
            parentObjectMapper.parseField(instance, nameOfAttribute, jsonParser);
        }
    }

    /**
     * date, public, members_count and verified are always written; cover_photo, role and title
     * only when non-null. Serializing never calls the parse hook.
     */
    @Override
    public void serialize(ApiRoomShort object, com.b.a.a.e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }

        if (object.coverPhoto != null) {
            jsonGenerator.a("cover_photo");
            photoMapper.serialize(object.coverPhoto, jsonGenerator, true);
        }
        jsonGenerator.a("date", object.date);
        jsonGenerator.a("public", object.isPublic);
        jsonGenerator.a("members_count", object.membersCount);
        if (object.role != null) {
            jsonGenerator.a("role", object.role);
        }
        if (object.title != null) {
            jsonGenerator.a("title", object.title);
        }
        jsonGenerator.a("verified", object.isVerified);

        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
