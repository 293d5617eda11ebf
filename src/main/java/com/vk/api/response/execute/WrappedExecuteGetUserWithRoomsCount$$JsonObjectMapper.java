package com.vk.api.response.execute;

import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

/**
 * Only "response" is mapped here. Every other key goes to the ApiResponse mapper, which keeps the
 * base-class fields in both directions.
 */
public final class WrappedExecuteGetUserWithRoomsCount$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetUserWithRoomsCount> {
    /**
     * Static, so the nested mapper is looked up once and shared.
     */
    private static final JsonMapper<WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount> COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETUSERWITHROOMSCOUNT_EXECUTEGETUSERWITHROOMSCOUNT__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount.class);

    private JsonMapper<ApiResponse<WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount>> parentObjectMapper;
    public WrappedExecuteGetUserWithRoomsCount$$JsonObjectMapper() {
        // The anonymous subclass keeps the generic argument, so the parent mapper matches this
        // ApiResponse parameterisation.
        parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount>>() {
        });
    }

    @Override
    public WrappedExecuteGetUserWithRoomsCount parse(i jsonParser) throws IOException {
        WrappedExecuteGetUserWithRoomsCount instance = new WrappedExecuteGetUserWithRoomsCount();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Returns null for anything that is not an object. The instance created above is then
        // discarded.
        if (jsonParser.c() != m.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != m.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            // If a key appears twice, the last value wins.
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteGetUserWithRoomsCount instance, String fieldName, i jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETUSERWITHROOMSCOUNT_EXECUTEGETUSERWITHROOMSCOUNT__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteGetUserWithRoomsCount object, com.b.a.a.e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.response != null) {
            jsonGenerator.a("response");
            COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETUSERWITHROOMSCOUNT_EXECUTEGETUSERWITHROOMSCOUNT__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
        }
        // Passing false keeps the parent from opening its own object, so its fields follow
        // "response" inside this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
