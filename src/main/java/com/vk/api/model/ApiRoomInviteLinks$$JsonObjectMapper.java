package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class ApiRoomInviteLinks$$JsonObjectMapper extends JsonMapper<ApiRoomInviteLinks> {
    @Override
    public ApiRoomInviteLinks parse(com.b.a.a.i jsonParser) throws IOException {
        ApiRoomInviteLinks instance = new ApiRoomInviteLinks();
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
    public void parseField(ApiRoomInviteLinks instance, String nameOfAttribute, com.b.a.a.i jsonParser) throws IOException {
        // Either key sets viewerLink. If both appear, the later one in the input is kept.
        if ("viewer".equals(nameOfAttribute) || "link".equals(nameOfAttribute)) {
            instance.viewerLink = jsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(ApiRoomInviteLinks object, com.b.a.a.e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }

        // Written back only under "viewer", so input that used "link" comes out renamed. A null
        // value writes nothing.
        if (object.getViewerLink() != null) {
            jsonGenerator.a("viewer", object.getViewerLink());
        }

        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
