package com.vk.api.response.execute;

import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

/**
 * Handles "response" and delegates all other keys to the ApiResponse mapper, so the base-class
 * fields are kept.
 */
public final class WrappedExecuteRoomsAndUsers$$JsonObjectMapper extends JsonMapper<WrappedExecuteRoomsAndUsers> {
    /**
     * A static field, so every instance of this mapper uses the same nested mapper.
     */
    private static final JsonMapper<WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers> COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEROOMSANDUSERS_EXECUTEGETROOMSANDUSERS__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers.class);

    private JsonMapper<ApiResponse<WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers>> parentObjectMapper;
    public WrappedExecuteRoomsAndUsers$$JsonObjectMapper() {
        // The ParameterizedType subclass carries the generic argument at runtime, so the right
        // parent mapper is found.
        parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers>>() {
        });
    }

    @Override
    public WrappedExecuteRoomsAndUsers parse(i jsonParser) throws IOException {
        WrappedExecuteRoomsAndUsers instance = new WrappedExecuteRoomsAndUsers();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Any non-object value yields null, and the new instance is dropped.
        if (jsonParser.c() != m.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != m.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            // A repeated key replaces its earlier value.
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteRoomsAndUsers instance, String fieldName, i jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEROOMSANDUSERS_EXECUTEGETROOMSANDUSERS__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteRoomsAndUsers object, com.b.a.a.e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.response != null) {
            jsonGenerator.a("response");
            COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEROOMSANDUSERS_EXECUTEGETROOMSANDUSERS__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
        }
        // Passing false makes the parent write its fields into this object instead of opening a
        // new one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
