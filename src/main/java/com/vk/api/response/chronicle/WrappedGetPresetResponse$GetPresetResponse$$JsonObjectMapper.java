package com.vk.api.response.chronicle;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.model.ApiFilterWrapper;

import java.io.IOException;

public final class WrappedGetPresetResponse$GetPresetResponse$$JsonObjectMapper extends JsonMapper<WrappedGetPresetResponse$GetPresetResponse> {
    private static final JsonMapper<ApiFilterWrapper> COM_VK_API_MODEL_APIFILTERWRAPPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiFilterWrapper.class);

    @Override
    public WrappedGetPresetResponse$GetPresetResponse parse(i jsonParser) throws IOException {
        WrappedGetPresetResponse$GetPresetResponse instance = new WrappedGetPresetResponse$GetPresetResponse();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        if (jsonParser.c() != m.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        // Fields may arrive in any order, so nothing is derived until the loop ends.
        while (jsonParser.a() != m.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        // Runs only after every field is read, because it joins id and owner_id. It is skipped
        // when the input is not an object.
        instance.finishParse();
        return instance;
    }

    @Override
    public void parseField(WrappedGetPresetResponse$GetPresetResponse instance, String fieldName, i jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            instance.data = COM_VK_API_MODEL_APIFILTERWRAPPER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            // Both ids are kept as strings. They are only joined into the preset id, never used as
            // numbers.
            instance.id = jsonParser.a((String) null);
        } else if ("owner_id".equals(fieldName)) {
            // Unknown field names are ignored without error.
            instance.ownerId = jsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(WrappedGetPresetResponse$GetPresetResponse object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Null fields are left out of the output rather than written as JSON null.
        if (object.data != null) {
            jsonGenerator.a("data");
            COM_VK_API_MODEL_APIFILTERWRAPPER__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        if (object.id != null) {
            jsonGenerator.a("id", object.id);
        }
        if (object.ownerId != null) {
            jsonGenerator.a("owner_id", object.ownerId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
