/*
 * Shows an image clipped to a circle, using the circle_placeholder drawable for the placeholder,
 * failure, progress and retry states, and lays itself out as a square as wide as its width spec.
 * createHierarchy adds these settings to the builder from VkImageView instead of building a new
 * one.
 */
package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.vk.snapster.R;

public class AvatarImageView extends VkImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected GenericDraweeHierarchyBuilder createHierarchy() {
        GenericDraweeHierarchyBuilder hierarchy = super.createHierarchy();
        hierarchy.setRoundingParams(RoundingParams.asCircle());
        hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.circle_placeholder));
        hierarchy.setFailureImage(getResources().getDrawable(R.drawable.circle_placeholder));
        hierarchy.setProgressBarImage(getResources().getDrawable(R.drawable.circle_placeholder));
        hierarchy.setRetryImage(getResources().getDrawable(R.drawable.circle_placeholder));
        return hierarchy;
    }

    /**
     * The height spec is ignored and super.onMeasure is not called: a width spec of 120 px gives a
     * 120 × 120 view, whatever the parent offers for height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
