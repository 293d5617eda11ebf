/*
 * Holds one room event and turns it into display text. The type string selects one of five cases,
 * and getDescription builds a styled string from three parts: a link for the acting user from
 * UserController, a gender-matched phrase from the app resources, and for some types the room
 * title or a comma-separated list of affected users. The result is cached on the instance, so
 * repeated calls return the same builder.
 */
package com.vk.api.model;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.ColorSpans;
import com.vk.snapster.android.routing.IntentRouter;
import com.vk.snapster.controller.UserController;

import java.util.ArrayList;

@JsonObject
public class ApiRoomEvent extends ApiObject {
    @JsonField(name = "type")                                   // change_title, remove_photo, change_photo, invite_users, remove_users
    public String type;

    @JsonField(name = {"user_id", "invited_by"})                // id пользователя, инициировавшего событие
    public int userId;

    @JsonField(name = "title")                                  // для типа change_title
    public String title;

    @JsonField(name = "invited_users")                          // для типа invite_users
    public ArrayList<Integer> invitedUsers;

    @JsonField(name = "removed_users")                          // для типа remove_users
    public ArrayList<Integer> removedUsers;

    @JsonField(name = "photo")
    public ApiPhoto photo;

    /**
     * Not annotated, so never parsed or serialized; it stays null until getDescription finds the
     * actor.
     */
    private CharSequence cachedText;

    public boolean isChangeTitle() {
        return "change_title".equals(type);
    }

    public boolean isRemovePhoto() {
        return "remove_photo".equals(type);
    }

    public boolean isChangePhoto() {
        return "change_photo".equals(type);
    }

    public boolean isInviteUsers() {
        return "invite_users".equals(type);
    }

    public boolean isRemoveUsers() {
        return "remove_users".equals(type);
    }

    public CharSequence getDescription() {
        if (cachedText == null) {
            ApiUser user = UserController.getUser(userId);

            // Returning without caching means a later call tries again once UserController knows
            // the actor.
            if (user == null)
                return null;

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The actor always leads the text; a type that matches none of the cases below ends up
            // as just this link.
            IntentRouter.appendUser(builder, user.uid, user.getFullName(), true);

            if (isChangeTitle()) {
                if (user.isFemale())
                    builder.append(App.getContext().getString(R.string.changed_room_title_f));
                else
                    builder.append(App.getContext().getString(R.string.changed_room_title_m));

                // Produces «title»; an empty or null title leaves «» with nothing between.
                builder.append(" \u00ab");

                if (!TextUtils.isEmpty(title)) {
                    ColorSpans.appendColored(builder, title.replaceAll("\\s", String.valueOf('\u00A0')), App.getContext().getColor(R.color.text_room_event));
                }

                builder.append("\u00BB");
            }
            else if (isRemovePhoto()) {
                if (user.isFemale())
                    builder.append(App.getContext().getString(R.string.removed_room_photo_f));
                else
                    builder.append(App.getContext().getString(R.string.removed_room_photo_m));
            }
            else if (isChangePhoto()) {
                if (user.isFemale())
                    builder.append(App.getContext().getString(R.string.updated_room_photo_f));
                else
                    builder.append(App.getContext().getString(R.string.updated_room_photo_m));
            }
            else if (isInviteUsers()) {
                if (user.isFemale())
                    builder.append(App.getContext().getString(R.string.invited_f));
                else
                    builder.append(App.getContext().getString(R.string.invited_m));

                builder.append(' ');

                if (invitedUsers != null && invitedUsers.size() > 0) {
                    // A comma is added only once something follows start, so for ids [1, 2, 3]
                    // where 2 is unknown the list reads "A, C" with no empty slot; if none are
                    // known the text ends in the phrase and a space.
                    int start = builder.length();
                    for (int i = 0; i < invitedUsers.size(); i++) {
                        ApiUser _user = UserController.getUser(invitedUsers.get(i));

                        if (_user != null) {
                            if (builder.length() > start)
                                builder.append(", ");

                            IntentRouter.appendUser(builder, _user.uid, _user.getFirstName(), false);
                        }
                    }
                }
            }
            else if (isRemoveUsers()) {
                // the actor removing only themselves means they left the room
                if (removedUsers != null && removedUsers.size() == 1 && removedUsers.get(0) == user.getId()) {
                    if (user.isFemale())
                        builder.append(App.getContext().getString(R.string.room_leave_f));
                    else
                        builder.append(App.getContext().getString(R.string.room_leave_m));
                }
                else {
                    if (user.isFemale())
                        builder.append(App.getContext().getString(R.string.removed_f));
                    else
                        builder.append(App.getContext().getString(R.string.removed_m));

                    builder.append(' ');

                    if (removedUsers != null && removedUsers.size() > 0) {
                        // Same comma rule as for invited users, with unknown ids skipped.
                        int start = builder.length();
                        for (int i = 0; i < removedUsers.size(); i++) {
                            ApiUser _user = UserController.getUser(removedUsers.get(i));

                            if (_user != null) {
                                if (builder.length() > start)
                                    builder.append(", ");

                                IntentRouter.appendUser(builder, _user.uid, _user.getFirstName(), false);
                            }
                        }
                    }
                }
            }

            // Once stored, the text is not rebuilt, so names that UserController did not know at
            // this point stay missing, and later changes to the fields are not reflected.
            cachedText = builder;
        }

        return cachedText;
    }
}
