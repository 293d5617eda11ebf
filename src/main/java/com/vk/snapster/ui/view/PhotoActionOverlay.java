/*
 * Shows a partly see-through white overlay over a photo that PhotoPolicy reports as available, and
 * hides it otherwise. setPhoto records the photo, resets the action state and picks the
 * visibility, animated through AnimUtils when asked. reset drops the photo and state and hides the
 * view, while clear drops them without touching visibility. A pending action state protects a
 * visible overlay from being replaced by the next setPhoto call.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vk.api.model.ApiPhoto;
import com.vk.snapster.R;
import com.vk.snapster.android.core.AppSession;
import com.vk.snapster.controller.PhotoPolicy;
import com.vk.snapster.utils.AnimUtils;

public class PhotoActionOverlay extends FrameLayout {

    /**
     * Zero means no action is pending; any other actionState value makes a visible overlay ignore
     * setPhoto.
     */
    private static final int NO_ACTION = 0;
    
    ApiPhoto photo;
    int actionState;
    private final int currentUserId;

    public PhotoActionOverlay(Context context) {
        super(context);
        currentUserId = AppSession.getInstance().getUserId();
        init();
    }

    public PhotoActionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentUserId = AppSession.getInstance().getUserId();
        init();
    }

    public PhotoActionOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentUserId = AppSession.getInstance().getUserId();
        init();
    }

    /**
     * Guards init so inflation and listener wiring run once per instance.
     */
    private boolean initialized = false;
    private void init() {
        if (!initialized) {
            initialized = true;
            // The 0xcc alpha leaves the white backdrop partly see-through over the photo.
            setBackgroundColor(0xccffffff);
            // A click on the overlay itself goes to OverlayClickListener; the cancel text gets its
            // own listener below.
            setOnClickListener(new OverlayClickListener(this));
            LayoutInflater.from(getContext()).inflate(R.layout.layout_photo_action_overlay, this);

            hiddenText = (TextView) findViewById(R.id.tv_hidden_text);
            cancelView = (TextView) findViewById(R.id.tv_cancel_action);
            cancelView.setOnClickListener(new CancelClickListener(this));
        }
    }

    private TextView hiddenText;
    private TextView cancelView;

    /**
     * Resets state only; visibility stays as it was, unlike reset.
     */
    public void clear() {
        actionState = NO_ACTION;
        photo = null;
    }

    private void setVisibilityAnimated(int visibility, boolean animated) {
        if (animated) {
            AnimUtils.animateVisibility(this, visibility);
        } else {
            setVisibility(visibility);
        }
    }

    public void setPhoto(ApiPhoto photo, boolean animated) {
        // While an action is pending and the overlay is showing, a new photo is ignored so the
        // pending state is not lost.
        if (actionState != NO_ACTION && getVisibility() == VISIBLE) {
            return;
        }
        this.photo = photo;
        actionState = NO_ACTION;
        // The text is reset on each accepted call, so text set elsewhere does not carry over to
        // the next photo.
        hiddenText.setText(R.string.this_photo_has_been_deleted);
        // Null and unavailable photos both hide the overlay; only an available one shows it.
        if (photo == null) {
            setVisibilityAnimated(GONE, animated);
        } else if (PhotoPolicy.isAvailable(photo)) {
            setVisibilityAnimated(VISIBLE, animated);
        } else {
            setVisibilityAnimated(GONE, animated);
        }
    }

    public void reset(boolean animated) {
        actionState = NO_ACTION;
        photo = null;
        setVisibilityAnimated(GONE, animated);
    }
}
