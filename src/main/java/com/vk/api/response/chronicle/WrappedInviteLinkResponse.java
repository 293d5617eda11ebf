/*
 * Wraps the room invite links found under the JSON "response" member, on top of the ApiResponse
 * fields.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiRoomInviteLinks;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedInviteLinkResponse extends ApiResponse {

    /**
     * This field is package-private, and the mapper in the same package assigns it directly.
     */
    @JsonField(name = "response")
    ApiRoomInviteLinks inviteLinks;

    public ApiRoomInviteLinks getInviteLinks() {
        return inviteLinks;
    }

    /**
     * Returns those links, which are null when the "response" member was absent.
     */
    @Override
    public Object getPayload() {
        return getInviteLinks();
    }
}
