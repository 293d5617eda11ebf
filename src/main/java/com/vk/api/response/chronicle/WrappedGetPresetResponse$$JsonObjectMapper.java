package com.vk.api.response.chronicle;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetPresetResponse$$JsonObjectMapper extends JsonMapper<WrappedGetPresetResponse> {
    private static final JsonMapper<WrappedGetPresetResponse$GetPresetResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRESETRESPONSE_GETPRESETRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(WrappedGetPresetResponse$GetPresetResponse.class);
    /**
     * Delegates the inherited "error" and "execute_errors" fields to the ApiResponse mapper, typed
     * by this preset payload.
     */
    private JsonMapper<ApiResponse<WrappedGetPresetResponse$GetPresetResponse>> parentObjectMapper = LoganSquare.mapperFor(new WrappedGetPresetResponseType(this));

    @Override
    public WrappedGetPresetResponse parse(i jsonParser) throws IOException {
        WrappedGetPresetResponse instance = new WrappedGetPresetResponse();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Input that is not an object yields null, not an empty instance.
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
    public void parseField(WrappedGetPresetResponse instance, String fieldName, i jsonParser) throws IOException {
        // Only "response" is handled here. Every other name goes to the base mapper, which ignores
        // anything it does not know.
        if ("response".equals(fieldName)) {
            instance.response = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRESETRESPONSE_GETPRESETRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            this.parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedGetPresetResponse object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.response != null) {
            jsonGenerator.a("response");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETPRESETRESPONSE_GETPRESETRESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
        }
        // Base fields go inside this object's braces. Passing false stops the base mapper from
        // opening and closing its own object.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
