/*
 * The API envelope whose public "response" member holds the rooms-and-users part. Its other
 * members come from ApiResponse.
 */
package com.vk.api.response.execute;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedExecuteRoomsAndUsers extends ApiResponse {
    @JsonField(name = {"response"}) public WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers response;

    public WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers getResponse() {
        return this.response;
    }

    @Override
    public Object b() {
        return this.getResponse();
    }
}
