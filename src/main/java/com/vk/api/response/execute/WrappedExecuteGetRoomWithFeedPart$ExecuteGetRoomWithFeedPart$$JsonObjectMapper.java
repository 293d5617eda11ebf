package com.vk.api.response.execute;

import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.response.chronicle.WrappedGetRoomByIdResponse$GetRoomByIdResponse;
import com.vk.api.response.chronicle.WrappedGetRoomFeedResponse$GetRoomFeedResponse;

import java.io.IOException;

/**
 * Only the two room responses are mapped. Parsing ignores other keys, and serializing leaves out
 * members that are null.
 */
public final class WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart$$JsonObjectMapper extends JsonMapper<WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart> {
    private static final JsonMapper<WrappedGetRoomFeedResponse$GetRoomFeedResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedGetRoomFeedResponse$GetRoomFeedResponse.class);
    private static final JsonMapper<WrappedGetRoomByIdResponse$GetRoomByIdResponse> COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER = LoganSquare
            .mapperFor(WrappedGetRoomByIdResponse$GetRoomByIdResponse.class);

    @Override
    public WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart parse(i jsonParser) throws IOException {
        WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart instance = new WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // A non-object value, JSON null included, gives a null result rather than an empty
        // instance.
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
    public void parseField(WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart instance, String fieldName, i jsonParser) throws IOException {
        // A later duplicate key replaces the earlier value. A key not named here leaves the
        // instance unchanged.
        if ("getRoomByIdResponse".equals(fieldName)) {
            instance.getRoomByIdResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("getRoomFeedResponse".equals(fieldName)) {
            instance.getRoomFeedResponse = COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart object, com.b.a.a.e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // getRoomByIdResponse is written before getRoomFeedResponse, whatever order the fields are
        // declared in.
        if (object.getGetRoomByIdResponse() != null) {
            jsonGenerator.a("getRoomByIdResponse");
            // Passing true makes the nested mapper wrap its fields in their own object under this
            // key.
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMBYIDRESPONSE_GETROOMBYIDRESPONSE__JSONOBJECTMAPPER.serialize(object.getGetRoomByIdResponse(), jsonGenerator, true);
        }
        if (object.getGetRoomFeedResponse() != null) {
            jsonGenerator.a("getRoomFeedResponse");
            COM_VK_API_RESPONSE_CHRONICLE_WRAPPEDGETROOMFEEDRESPONSE_GETROOMFEEDRESPONSE__JSONOBJECTMAPPER.serialize(object.getGetRoomFeedResponse(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
