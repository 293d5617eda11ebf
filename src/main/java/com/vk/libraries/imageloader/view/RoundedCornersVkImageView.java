package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.vk.snapster.android.core.ScreenUtils;

public class RoundedCornersVkImageView extends VkImageView {
    public RoundedCornersVkImageView(Context context) {
        super(context);
    }

    public RoundedCornersVkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornersVkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the parent's hierarchy and passes it one value built from ScreenUtils.dpToPx(2), not a
     * raw pixel count. Everything else is inherited.
     */
    @Override
    protected GenericDraweeHierarchyBuilder createHierarchy() {
        GenericDraweeHierarchyBuilder hierarchy = super.createHierarchy();
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(2)));
        return hierarchy;
    }
}
