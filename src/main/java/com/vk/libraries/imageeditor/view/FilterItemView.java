/*
 * A tile that shows a filter preview image with a one-line title strip along its bottom edge.
 * Pressing the tile animates its scale and alpha down, and releasing, cancelling or action code 6
 * animates them back to 1. pressAnimator and pressState are shared with
 * FilterPressAnimatorListener and FilterReleaseAnimatorListener, which return both to idle when an
 * animation ends. Selection changes only the title's colours and typeface.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageloader.ImageSize;
import com.vk.libraries.imageloader.view.FilterImageView;
import com.vk.snapster.R;
import com.vk.snapster.android.core.Fonts;
import com.vk.snapster.android.core.ScreenUtils;

public class FilterItemView extends FrameLayout {

    /**
     * Shared by the press and release animations; a factor of 2 gives a stronger ease-out.
     */
    private final DecelerateInterpolator pressInterpolator = new DecelerateInterpolator(2F);
    private final float pressedAlpha = 0.85F, pressedScale = 0.95F;
    private FilterImageView imageView;
    /**
     * The running press or release animation, or null when idle.
     */
    AnimatorSet pressAnimator;
    /**
     * 1 while the press animation runs, 2 while the release animation runs, and 0 when idle.
     */
    int pressState;
    private TextView titleView;

    public FilterItemView(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        // The same 20 dp height is used for the image's bottom offset and for the title strip, so
        // the title sits in the space kept free under the image.
        int titleHeight = ScreenUtils.dpToPx(20);

        imageView = new FilterImageView(getContext());
        // A fade duration of 0 makes loaded images appear without a fade.
        imageView.getHierarchy().setFadeDuration(0);
        imageView.setBackgroundColor(0xFF41444E);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAspectRatio(0.89361703F);
        imageView.setBottomOffset(titleHeight);
        addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(getContext());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(12);
        titleView.setGravity(Gravity.CENTER);
        titleView.setAllCaps(true);

        titleView.setPadding(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);

        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(titleView, titleParams);
    }

    public void resetImage() {
        // Clears any filter and shows the edit icon centred inside the tile instead of a cropped
        // photo.
        imageView.setFilter(null);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        imageView.loadResource(R.drawable.ic_ab_filter, ImageSize.VERY_SMALL);
        titleView.setText(R.string.edit);
    }

    public void setImage(Uri imageUri, ApiFilterWrapper filterWrapper, Bitmap preview) {
        // A null uri leaves the tile unchanged.
        if (imageUri != null) {
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            imageView.setFilter(filterWrapper);
            // A recycled bitmap cannot be drawn, so it is not used as a placeholder. In that case
            // the placeholder is cleared so an earlier one does not remain.
            if (preview != null && !preview.isRecycled()) {
                imageView.getHierarchy().setPlaceholderImage(new BitmapDrawable(getContext().getResources(), preview), ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                imageView.getHierarchy().setPlaceholderImage((Drawable) null);
            }
            imageView.loadUri(imageUri, ImageSize.VERY_SMALL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A running release animation is cancelled so the press can start. A press that is
            // already running is left alone, so repeated down events do not restart it.
            if (pressAnimator != null && pressState != 1) {
                pressAnimator.cancel();
                pressAnimator = null;
            }
            if (pressAnimator == null) {
                pressAnimator = new AnimatorSet();
                // Each animator names only an end value, so it starts from the current scale and
                // alpha. A release cut off midway turns into a press from where it stopped.
                pressAnimator.playTogether(ObjectAnimator.ofFloat(this, "scaleX", pressedScale), ObjectAnimator.ofFloat(this, "scaleY", pressedScale), ObjectAnimator.ofFloat(this, "alpha", pressedAlpha));
                pressAnimator.setDuration(300);
                pressAnimator.setInterpolator(pressInterpolator);
                pressAnimator.addListener(new FilterPressAnimatorListener(this));
                pressState = 1;
                pressAnimator.start();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == 6) {
            if (pressAnimator != null && pressState != 2) {
                pressAnimator.cancel();
                pressAnimator = null;
            }
            // The release animation is only built when the tile is not already at scale 1 and
            // alpha 1, so a release with nothing to undo starts no animator.
            if (pressAnimator == null && (getScaleX() != 1 || getScaleY() != 1 || getAlpha() != 1)) {
                pressAnimator = new AnimatorSet();
                pressAnimator.playTogether(ObjectAnimator.ofFloat(this, "scaleX", new float[] {1f}), ObjectAnimator.ofFloat(this, "scaleY", new float[] {1f}), ObjectAnimator.ofFloat(this, "alpha", new float[] {1f}));
                pressAnimator.setDuration(300);
                pressAnimator.setInterpolator(pressInterpolator);
                pressAnimator.addListener(new FilterReleaseAnimatorListener(this));
                pressState = 2;
                pressAnimator.start();
            }
        }
        // Passes the event to the default handling so that normal clicks and the pressed state
        // still work.
        return super.onTouchEvent(event);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected tiles get the accent background, medium typeface and white text. Unselected
        // tiles get the light typeface, grey text and a white background.
        if (selected) {
            titleView.setBackgroundColor(getResources().getColor(R.color.accent));
            titleView.setTypeface(Fonts.getMediumTypeface());
            titleView.setTextColor(Color.WHITE);
        } else {
            titleView.setTypeface(Fonts.getLightTypeface());
            titleView.setTextColor(0xFFA7A9AF);
            titleView.setBackgroundColor(Color.WHITE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
