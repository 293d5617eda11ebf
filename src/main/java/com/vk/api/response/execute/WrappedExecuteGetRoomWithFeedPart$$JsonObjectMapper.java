package com.vk.api.response.execute;

import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

/**
 * Handles the "response" key itself and passes every other key to the ApiResponse mapper, so the
 * fields declared there are still read and written.
 */
public final class WrappedExecuteGetRoomWithFeedPart$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetRoomWithFeedPart> {
    /**
     * Static, so one nested mapper is shared by every instance of this mapper.
     */
    private static final JsonMapper<WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart> COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETROOMWITHFEEDPART_EXECUTEGETROOMWITHFEEDPART__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart.class);

    private JsonMapper<ApiResponse<WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart>> parentObjectMapper;
    public WrappedExecuteGetRoomWithFeedPart$$JsonObjectMapper() {
        // The anonymous ParameterizedType subclass keeps the generic argument at runtime, so
        // LoganSquare can pick the mapper for this exact ApiResponse type.
        parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ApiResponse<WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart>>() {
        });
    }

    @Override
    public WrappedExecuteGetRoomWithFeedPart parse(i jsonParser) throws IOException {
        WrappedExecuteGetRoomWithFeedPart instance = new WrappedExecuteGetRoomWithFeedPart();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Any value other than an object, JSON null included, yields null. The instance made above
        // is then dropped.
        if (jsonParser.c() != m.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != m.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            // A repeated key overwrites the value from its earlier occurrence.
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedExecuteGetRoomWithFeedPart instance, String fieldName, i jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETROOMWITHFEEDPART_EXECUTEGETROOMWITHFEEDPART__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteGetRoomWithFeedPart object, com.b.a.a.e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.response != null) {
            jsonGenerator.a("response");
            COM_VK_API_RESPONSE_EXECUTE_WRAPPEDEXECUTEGETROOMWITHFEEDPART_EXECUTEGETROOMWITHFEEDPART__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
        }
        // Passing false stops the parent from opening a second object, so its fields are written
        // inside this one, after "response".
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
