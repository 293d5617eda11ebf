/*
 * Shows an avatar as a colored letter tile behind an image loaded from a URL or a file. Each load
 * first sets the letter tile as the view background, then either starts the image request or
 * clears the controller. The hierarchy has no placeholder, progress or failure image, so the tile
 * stays visible until an image arrives and remains when none does. The tile color comes from a
 * nonzero id when one is given, otherwise from the letter.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.vk.api.model.ApiRoom;
import com.vk.api.model.ApiUser;
import com.vk.libraries.imageloader.ImageType;
import com.vk.libraries.imageloader.view.AvatarImageView;
import com.vk.snapster.utils.ViewUtils;
import com.vk.snapster.controller.UserController;
import com.vk.snapster.ui.drawables.AvatarColors;
import com.vk.snapster.ui.drawables.AvatarDrawableBuilder;

import java.io.File;

/**
 * Custom view to load avatars. Prevents any placeholders to appear before actual request is complete.
 */
public class TextAvatarView extends AvatarImageView {

    public TextAvatarView(Context context) {
        super(context);
    }

    public TextAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clearing the controller when there is no file detaches any earlier image request, leaving
     * only the new tile.
     */
    private void loadFileAvatar(File file, String title, ImageType imageType, int avatarColorOffset) {
        showTextPlaceholder(title, avatarColorOffset);
        if (file != null) {
            loadImageFile(file, imageType);
        } else {
            setController(null);
        }
    }

    private void loadUrlAvatar(String url, String title, ImageType imageType, int avatarColorOffset) {
        showTextPlaceholder(title, avatarColorOffset);
        if (!TextUtils.isEmpty(url)) {
            loadImageUrl(url, imageType);
        } else {
            setController(null);
        }
    }

    /**
     * The letter is the uppercased first character of the title, or "-" for a null or empty title;
     * for example, "anna" gives "A". An offset of 0 picks the color by letter and any other value
     * picks it by id, so a room keeps its color when its title changes.
     */
    private void showTextPlaceholder(String title, int avatarColorOffset) {
        String letter = !TextUtils.isEmpty(title) ? String.valueOf(title.charAt(0)).toUpperCase() : "-";
        int color = 0 == avatarColorOffset
                ? AvatarColors.ColorLookup.colorForLetter(letter)
                : AvatarColors.ColorLookup.colorForId(avatarColorOffset);
        ViewUtils.setBackground(this, AvatarDrawableBuilder.getInstance().build(letter, color));
    }

    @Override
    protected GenericDraweeHierarchyBuilder createHierarchy() {
        GenericDraweeHierarchyBuilder hierarchy = super.createHierarchy();
        // The cast selects the Drawable overload of the builder for the null argument.
        hierarchy.setPlaceholderImage((Drawable) null);
        hierarchy.setProgressBarImage(null);
        hierarchy.setFailureImage(null);
        return hierarchy;
    }

    public void setDialogAvatar(ApiRoom room, ImageType imageType) {
        // A user is looked up by the negated room id. The user's photo wins over the room photo
        // only when the room id is negative and the user is found. The room id also serves as the
        // color offset.
        ApiUser user = UserController.getUser(-room.getId());
        if (room.getId() < 0 && null != user) {
            loadUrlAvatar(user.getPhotoUrl(), room.getTitle(), imageType, room.getId());
        } else if (null != room.getPhoto()) {
            loadUrlAvatar(room.getPhoto().getUrl(), room.getTitle(), imageType, room.getId());
        } else {
            loadUrlAvatar(null, room.getTitle(), imageType, room.getId());
        }
    }

    // --
    // Public API
    // --

    public void setAvatarFile(File file, String title, ImageType imageType) {
        loadFileAvatar(file, title, imageType, 0);
    }

    public void setAvatarUrl(String avatar, String title, ImageType imageType) {
        loadUrlAvatar(avatar, title, imageType, 0);
    }

}
