/*
 * Holds one notification as received in JSON, together with data attached later: the photo and
 * user set through the setters and the text layout kept through LayoutHelper. The type string
 * drives a row of predicates, each comparing it with one literal, and hasKnownType checks it
 * against a fixed set of the same eleven values.
 */
package com.vk.api.model;

import android.text.StaticLayout;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.snapster.ui.LayoutHelper;

import java.util.HashSet;

@JsonObject
public class ApiNotificationNew extends ApiObject {
    @JsonField(name={"type"})
    public String type;

    @JsonField(name={"user_id"})
    public int userId;

    @JsonField(name={"photo_id"})
    public String photoId;

    @JsonField(name={"comment"})
    public ApiComment comment;

    @JsonField(name={"date"})
    public long date;

    @JsonField(name="install_v2")
    public boolean installV2;

    @JsonField(name="role")
    public String role;

    @JsonField(name="room_id")
    public int roomId;

    /**
     * photo, user and layoutHelper carry no JsonField annotation, so the mapper neither reads nor
     * writes them; photo and user are filled through the setters below.
     */
    public ApiPhoto photo;

    public ApiUser user;

    public NotificationLayout layoutHelper;

    public boolean isLikePhoto() {
        // The literal is the receiver, so a null type gives false instead of throwing; the same
        // holds for every predicate below.
        return "like_photo".equals(type);
    }

    public boolean isCommentPhoto() {
        return "comment_photo".equals(type);
    }

    public boolean isCommentPhotoReply() {
        return "comment_photo_reply".equals(type);
    }

    public boolean isFollow() {
        return "follow".equals(type);
    }

    public boolean isPhotoCommentMention() {
        return "photo_comment_mention".equals(type);
    }

    public boolean isPhotoMention() {
        return "photo_mention".equals(type);
    }

    public boolean isFriendJoined() {
        return "friend_joined".equals(type);
    }

    public boolean isCreateRoom() {
        return "create_room".equals(type);
    }

    public boolean isSetRoomAccess() {
        return "set_room_access".equals(type);
    }

    public boolean isSuggestPhotoAccepted() {
        return "suggest_photo_accepted".equals(type);
    }

    public boolean isSuggestPhotoRejected() {
        return "suggest_photo_rejected".equals(type);
    }

    public void setPhoto(ApiPhoto photo) {
        this.photo = photo;
    }

    public void setUser(ApiUser user) {
        this.user = user;
    }

    public ApiPhoto getPhoto() {
        return photo;
    }

    public ApiUser getUser() {
        return user;
    }

    public StaticLayout getLayout() {
        // The cast fails at runtime if LayoutHelper returns anything other than a StaticLayout.
        return (StaticLayout) LayoutHelper.instance.getLayout(this);
    }

    public void updateLayout() {
        LayoutHelper.instance.updateLayout(this);
    }

    // notification types this class can handle
    static private final HashSet<String> knownTypes;

    static {
        // Filled once when the class loads and only read afterwards; it holds the same eleven
        // values the predicates above test for, so a new type has to be added here to count as
        // known.
        knownTypes = new HashSet<>();

        knownTypes.add("comment_photo");
        knownTypes.add("photo_mention");
        knownTypes.add("photo_comment_mention");
        knownTypes.add("comment_photo_reply");
        knownTypes.add("follow");
        knownTypes.add("like_photo");
        knownTypes.add("friend_joined");
        knownTypes.add("create_room");
        knownTypes.add("set_room_access");
        knownTypes.add("suggest_photo_accepted");
        knownTypes.add("suggest_photo_rejected");
    }

    public boolean hasKnownType() {
        // A null type gives false, since the set never holds null.
        return knownTypes.contains(type);
    }
}
