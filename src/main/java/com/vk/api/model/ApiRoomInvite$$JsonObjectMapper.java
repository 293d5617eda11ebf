package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Handles only inviter_id and role. Any other key is ignored, since this class has no parent
 * mapper to pass it to.
 */
public final class ApiRoomInvite$$JsonObjectMapper extends JsonMapper<ApiRoomInvite> {
    @Override
    public ApiRoomInvite parse(com.b.a.a.i jsonParser) throws IOException {
        ApiRoomInvite instance = new ApiRoomInvite();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Input that is not an object gives null.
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
    public void parseField(ApiRoomInvite instance, String nameOfAttribute, com.b.a.a.i jsonParser) throws IOException {
        if ("inviter_id".equals(nameOfAttribute)) {
            instance.inviterId = jsonParser.m();
        } else if ("role".equals(nameOfAttribute)) {
            instance.role = jsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(ApiRoomInvite object, com.b.a.a.e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }

        // inviter_id is always written, as 0 when unset. role is written only when non-null. The
        // cached invite text is never written, so it is rebuilt after a round trip.
        jsonGenerator.a("inviter_id", object.getInviterId());
        if (object.getRole() != null) {
            jsonGenerator.a("role", object.getRole());
        }

        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
