package com.vk.api.response.common;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class StubApiResponse$$JsonObjectMapper extends JsonMapper<StubApiResponse> {
    /**
     * All fields go through this base mapper, so only "error" and "execute_errors" are kept.
     */
    private JsonMapper<ApiResponse<Object>> parentObjectMapper = LoganSquare.mapperFor(new StubApiResponseType(this));

    @Override
    public StubApiResponse parse(i jsonParser) throws IOException {
        StubApiResponse instance = new StubApiResponse();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Input that is not an object yields null.
        if (jsonParser.c() != m.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != m.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(StubApiResponse instance, String fieldName, i jsonParser) throws IOException {
        this.parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(StubApiResponse object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Passes false because the braces, when wanted, are written here.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
