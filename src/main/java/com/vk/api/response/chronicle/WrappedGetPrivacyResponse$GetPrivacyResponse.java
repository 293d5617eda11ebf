/*
 * Privacy payload with one flag, read through getInviteOnlyFriends. The field is package-private
 * and defaults to false.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class WrappedGetPrivacyResponse$GetPrivacyResponse {
    @JsonField(name = "invite_only_friends")
    boolean inviteOnlyFriends;

    public boolean getInviteOnlyFriends() {
        return inviteOnlyFriends;
    }
}
