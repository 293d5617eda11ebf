package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vk.snapster.android.core.DensityUtils;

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
     * Keeps the parent's hierarchy and passes it one value built from DensityUtils.dp(2), not a
     * raw pixel count. Everything else is inherited.
     */
    @Override
    protected com.facebook.f.e.b_2 createHierarchy() {
        com.facebook.f.e.b_2 hierarchy = super.createHierarchy();
        hierarchy.a(com.facebook.f.e.d_2.b(DensityUtils.dp(2)));
        return hierarchy;
    }
}
