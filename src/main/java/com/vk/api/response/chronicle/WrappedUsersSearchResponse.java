/*
 * Envelope for a users-search reply: the inner result sits under the "response" member, and the
 * remaining members belong to ApiResponse.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedUsersSearchResponse extends ApiResponse {

    @JsonField(name = "response")
    WrappedUsersSearchResponse$UsersSearchResponse response;

    public WrappedUsersSearchResponse$UsersSearchResponse getResponse() {
        return response;
    }

    @Override
    public Object getResult() {
        // Exposes the inner result, which may be null, as the generic result.
        return getResponse();
    }
}
