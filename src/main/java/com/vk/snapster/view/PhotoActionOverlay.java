/*
 * Covers an item with a tinted overlay that reports either a deleted photo or a user whose posts
 * are hidden. showPhotoStatus and showHiddenUserPosts each store one id, zero the other and set
 * the matching message. Each shows the overlay only when PhotoDeleter or UserEndpoint reports that
 * state for the id. The cancel button passes the stored id to PhotoDeleter.deletePhoto or
 * UserEndpoint.unhideUser, checking the photo id first. hide and reset both clear the ids, and
 * hide also sets the overlay to GONE.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.endpoint.UserEndpoint;
import com.vk.snapster.main.SessionManager;
import com.vk.snapster.photo.PhotoDeleter;
import com.vk.snapster.util.WindowUtils;

public class PhotoActionOverlay extends FrameLayout {

    private final int currentUserId;

    private TextView hiddenText;

    private TextView cancelButton;

    private boolean initialized = false;

    /**
     * 0 means unset. Each show method sets one of userId and photoId and zeroes the other.
     */
    int userId;

    int photoId;

    public PhotoActionOverlay(Context context) {
        super(context);
        currentUserId = SessionManager.getInstance().getUserId();
        initViews();
    }

    public PhotoActionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentUserId = SessionManager.getInstance().getUserId();
        initViews();
    }

    public PhotoActionOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentUserId = SessionManager.getInstance().getUserId();
        initViews();
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            setBackgroundColor(0xCCFFFFFF);
            // swallows clicks so they do not reach the views below
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            LayoutInflater.from(getContext()).inflate(R.layout.layout_photo_action_overlay, this);
            hiddenText = (TextView) findViewById(R.id.tv_hidden_text);
            cancelButton = (TextView) findViewById(R.id.tv_cancel_action);
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A photo id takes precedence. When both ids are 0, as after hide or reset, a
                    // tap does nothing.
                    if (photoId > 0) {
                        PhotoDeleter.deletePhoto(photoId);
                    } else if (userId > 0) {
                        UserEndpoint.unhideUser(userId);
                    }
                }
            });
        }
    }

    private void setVisibilityAnimated(int visibility, boolean animated) {
        if (animated) {
            WindowUtils.animateVisibility(this, visibility);
        } else {
            setVisibility(visibility);
        }
    }

    public void reset() {
        userId = 0;
        photoId = 0;
    }

    public void hide(boolean animated) {
        userId = 0;
        photoId = 0;
        setVisibilityAnimated(GONE, animated);
    }

    public void showPhotoStatus(int photoId, boolean animated) {
        // Ignored while the overlay is visible for a hidden user, so a photo status never replaces
        // that message. Once the overlay is not visible, any photo id is accepted.
        if (this.userId == 0 || getVisibility() != VISIBLE) {
            this.photoId = photoId;
            userId = 0;
            hiddenText.setText(R.string.this_photo_has_been_deleted);
            // A non-positive id always hides the overlay without asking PhotoDeleter.
            if (photoId <= 0) {
                setVisibilityAnimated(GONE, animated);
            } else {
                if (PhotoDeleter.isPhotoAvailable(photoId))
                    setVisibilityAnimated(VISIBLE, animated);
                else
                    setVisibilityAnimated(GONE, animated);
            }
        }
    }

    public void showHiddenUserPosts(int userId, boolean animated) {
        // Mirrors showPhotoStatus: ignored while a photo message is visible, and accepted whenever
        // the overlay is not visible.
        if (this.photoId == 0 || getVisibility() != VISIBLE) {
            this.userId = userId;
            photoId = 0;
            hiddenText.setText(R.string.posts_of_this_user_are_hidden_from_your_feed);
            if (userId <= 0) {
                setVisibilityAnimated(GONE, animated);
            } else {
                // The overlay stays visible only while UserEndpoint still reports this user as
                // hidden.
                if (UserEndpoint.isUserHidden(userId)) {
                    setVisibilityAnimated(VISIBLE, animated);
                } else {
                    setVisibilityAnimated(GONE, animated);
                }
            }
        }
    }

}
