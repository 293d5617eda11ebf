/*
 * Holds one link string, taken from the "viewer" or "link" key, whichever comes last in the
 * object.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ApiRoomInviteLinks {
    @JsonField(name = {"viewer", "link"})
    String viewerLink;

    public String getViewerLink() {
        return viewerLink;
    }
}
