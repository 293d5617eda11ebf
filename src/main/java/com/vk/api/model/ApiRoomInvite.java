/*
 * Holds invite data and builds the styled text shown for it. The text is the inviter's name in the
 * link colour followed by a localized phrase chosen by role, and getInviteText keeps one copy of
 * it with a trailing colon.
 */
package com.vk.api.model;

import android.text.SpannableStringBuilder;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.ColorSpans;
import com.vk.snapster.controller.UserController;

@JsonObject
public class ApiRoomInvite {
    @JsonField(name = "inviter_id")
    int inviterId;
    @JsonField(name = "role")
    String role;

    private SpannableStringBuilder inviteText;

    public int getInviterId() {
        return inviterId;
    }

    public String getRole() {
        return role;
    }

    public SpannableStringBuilder buildInviteText() {
        // Each call builds a new builder and never touches the cache.
        SpannableStringBuilder inviteText = new SpannableStringBuilder();
        ApiUser user = UserController.getUser(inviterId);

        // When the user lookup returns null, the text holds only the phrase, with no name and no
        // leading space.
        if (user != null) {
            ColorSpans.appendColored(inviteText, user.getName(), App.resources().getColor(R.color.link_light));
            inviteText.append(' ');
        }

        // Only the exact string "publisher" selects the author phrase. A null role or any other
        // value selects the viewer phrase.
        if ("publisher".equals(role)) {
            inviteText.append(App.string(R.string.invites_you_author));
        } else {
            inviteText.append(App.string(R.string.invites_you_viewer));
        }

        return inviteText;
    }

    // Built once and cached, followed by a colon.
    public SpannableStringBuilder getInviteText() {
        if (inviteText == null) {
            inviteText = buildInviteText();
            // The colon goes only onto the cached builder, so a direct call to buildInviteText
            // returns text without it.
            inviteText.append(':');
        }

        return inviteText;
    }
}
