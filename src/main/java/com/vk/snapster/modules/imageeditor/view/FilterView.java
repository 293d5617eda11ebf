/*
 * Draws one filter preview tile: a sharp filtered image with a blurred copy of the same source
 * stacked on top, a bottom title, a centered icon and a thin selector bar. Selection fades the
 * blurred layer out to reveal the sharp image, and deselection fades it back in. Pressing shrinks
 * and dims the tile, and releasing restores it. Both animations use a small state machine (0 idle,
 * 1 toward the active look, 2 back to rest), so a new event cancels or keeps the running
 * animation. Tile size comes from the screen space left below the toolbar and the square image
 * area.
 */
package com.vk.snapster.modules.imageeditor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.imageloader.ImageSize;
import com.vk.imageloader.view.BlurredFilterImageView;
import com.vk.imageloader.view.FilterImageView;
import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.Fonts;

import java.io.File;

public class FilterView extends FrameLayout {

    private boolean initialized = false;
    @SuppressWarnings("FieldCanBeLocal")
    private FilterImageView filterImage;
    private BlurredFilterImageView blurredImage;
    private TextView titleView;
    private ImageView iconView;
    /**
     * Upper bound on tile height in pixels.
     */
    public static final int maxFilterSize = DensityUtils.dpToPx(80);

    /**
     * Takes two thirds of the height left after the toolbar and a screen-width square, capped at
     * maxFilterSize; e.g. height 1920, toolbar 168, width 1080 gives (1920 - 168 - 1080) * 0.667 =
     * 448, cut to 240 if dpToPx(80) is 240.
     */
    public static int getFilterHeight() {
        int height = (int) ((DensityUtils.getScreenHeight() - App.getInstance().getResources().getDimension(R.dimen
                .toolbar_height) - DensityUtils.getScreenWidth()) * 0.6666667f);
        if (height > maxFilterSize) {
            height = maxFilterSize;
        }
        return height;
    }

    public static int getFilterWidth() {
        // Width is height times about 11/9, e.g. 240 * 1.2222222 = 293.33, truncated to 293.
        return (int) (getFilterHeight() * 1.2222222f);
    }

    private View selectorView;
    AnimatorSet pressAnimator;
    int pressState;
    private final float pressScale = 0.95f;
    private final float pressAlpha = 0.85f;
    private final DecelerateInterpolator pressInterpolator = new DecelerateInterpolator(2f);
    AnimatorSet selectAnimator;
    int selectState;
    private final DecelerateInterpolator selectInterpolator = new DecelerateInterpolator(2f);

    public FilterView(Context context) {
        super(context);
        initViews();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;

            // Layers are added bottom to top: sharp image, blurred copy of the same size, title,
            // icon, selector bar.
            filterImage = new FilterImageView(getContext());
            filterImage.getHierarchy().a(0);
            filterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getFilterWidth(),
                    getFilterHeight());
            addView(filterImage, params);

            blurredImage = new BlurredFilterImageView(getContext());
            blurredImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            blurredImage.getHierarchy().a(0);
            addView(blurredImage, new FrameLayout.LayoutParams(
                    getFilterWidth(), getFilterHeight()));

            filterImage.setBackgroundResource(R.drawable.btn_edit_filters);
            blurredImage.setBackgroundResource(R.drawable.btn_edit_filters);

            titleView = new TextView(getContext());
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(14);
            // The color state list and duplicated parent state let the title color follow this
            // tile's pressed and selected states.
            titleView.setTextColor(getResources().getColorStateList(R.color.filter_view_text));
            titleView.setGravity(Gravity.CENTER);
            titleView.setTypeface(Fonts.getLabelTypeface());
            titleView.setDuplicateParentStateEnabled(true);
            // Title is 20dp narrower than the tile, with 5dp margins each side, and ellipsized on
            // one line.
            params = new FrameLayout.LayoutParams(getFilterWidth() - DensityUtils.dpToPx(20),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            params.bottomMargin = DensityUtils.dpToPx(10);
            params.leftMargin = DensityUtils.dpToPx(5);
            params.rightMargin = DensityUtils.dpToPx(5);

            addView(titleView, params);

            iconView = new ImageView(getContext());
            iconView.setPadding(0, 0, 0, DensityUtils.dpToPx(20));
            // Icon width is a fraction of tile height, e.g. 240 / 3.33 = 72 pixels, and it fills
            // the full height with 20dp bottom padding.
            int iconWidth = (int) (getFilterHeight() / 3.33f);
            params = new FrameLayout.LayoutParams(iconWidth,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            addView(iconView, params);

            selectorView = new View(getContext());
            selectorView.setBackgroundResource(R.drawable.filter_view_selector);
            // The 2dp bar at the bottom takes its drawable state from the tile, so the selector
            // drawable can reflect selection.
            selectorView.setDuplicateParentStateEnabled(true);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(2));
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            addView(selectorView, params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A release animation still running is cancelled; a running shrink is kept so repeated
            // downs do not restart it.
            if (pressAnimator != null && pressState != 1) {
                pressAnimator.cancel();
                pressAnimator = null;
            }
            if (pressAnimator == null) {
                pressAnimator = new AnimatorSet();
                // Single-value ObjectAnimators start from the current property values, so a
                // cancelled animation continues smoothly from wherever it stopped.
                pressAnimator.playTogether(
                        ObjectAnimator.ofFloat(this, "scaleX", pressScale),
                        ObjectAnimator.ofFloat(this, "scaleY", pressScale),
                        ObjectAnimator.ofFloat(this, "alpha", pressAlpha)
                );
                pressAnimator.setDuration(300);
                pressAnimator.setInterpolator(pressInterpolator);
                pressAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the state at the end lets the next event build a fresh
                        // animator.
                        pressState = 0;
                        pressAnimator = null;
                    }
                });
                pressState = 1;
                pressAnimator.start();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            // A shrink in progress is cancelled so the tile can spring back from its current
            // scale.
            if (pressAnimator != null && pressState != 2) {
                pressAnimator.cancel();
                pressAnimator = null;
            }
            if (pressAnimator == null) {
                // Skips the restore animation when the tile is already at full scale and opacity.
                if (getScaleX() != 1.0f || getScaleY() != 1.0f || getAlpha() != 1.0f) {
                    pressAnimator = new AnimatorSet();
                    pressAnimator.playTogether(
                            ObjectAnimator.ofFloat(this, "scaleX", 1.0f),
                            ObjectAnimator.ofFloat(this, "scaleY", 1.0f),
                            ObjectAnimator.ofFloat(this, "alpha", 1.0f)
                    );
                    pressAnimator.setDuration(300);
                    pressAnimator.setInterpolator(pressInterpolator);
                    pressAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            pressState = 0;
                            pressAnimator = null;
                        }
                    });
                    pressState = 2;
                    pressAnimator.start();
                }
            }
        }
        // The animations only decorate the touch; the base class still handles clicks and pressed
        // state.
        return super.onTouchEvent(event);
    }

    /**
     * Both layers load the same source at small size, and any icon is cleared.
     */
    public void setImage(File file) {
        iconView.setImageDrawable(null);
        filterImage.load(file, ImageSize.SMALL);
        blurredImage.load(file, ImageSize.SMALL);
    }

    public void setImage(String url) {
        filterImage.load(url, ImageSize.SMALL);
        blurredImage.load(url, ImageSize.SMALL);
        iconView.setImageDrawable(null);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            // Same scheme as the press animation: state 1 is fading the blurred layer out, state 2
            // fading it in, and only an animation in the opposite direction is cancelled.
            if (selectAnimator != null && selectState != 1) {
                selectAnimator.cancel();
                selectAnimator = null;
            }
            if (selectAnimator == null) {
                selectAnimator = new AnimatorSet();
                selectAnimator.playTogether(
                        ObjectAnimator.ofFloat(blurredImage, "alpha", 0.0f));
                selectAnimator.setDuration(300);
                selectAnimator.setInterpolator(selectInterpolator);
                selectAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        selectState = 0;
                        selectAnimator = null;
                    }
                });
                selectState = 1;
                selectAnimator.start();
            }
        } else {
            if (selectAnimator != null && selectState != 2) {
                selectAnimator.cancel();
                selectAnimator = null;
            }
            if (selectAnimator == null) {
                selectAnimator = new AnimatorSet();
                selectAnimator.playTogether(
                        ObjectAnimator.ofFloat(blurredImage, "alpha", 1.0f));
                selectAnimator.setDuration(300);
                selectAnimator.setInterpolator(selectInterpolator);
                selectAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        selectState = 0;
                        selectAnimator = null;
                    }
                });
                selectState = 2;
                selectAnimator.start();
            }
        }
        // Calling the base method updates the selected state that the title and selector bar
        // mirror.
        super.setSelected(selected);
    }

    /**
     * Cancels any fade and sets the blurred layer's alpha at once, for cases where the tile should
     * not animate.
     */
    public void setSelectedNoAnimation(boolean selected) {
        if (selectAnimator != null) {
            selectAnimator.cancel();
            selectAnimator = null;
            selectState = 0;
        }
        if (selected) {
            blurredImage.setAlpha(0.0f);
        } else {
            blurredImage.setAlpha(1.0f);
        }
        super.setSelected(selected);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }
}
