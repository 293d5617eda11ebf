package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.vk.snapster.android.core.DensityUtils;

public class TextAvatarBorderView extends TextAvatarView {

    public TextAvatarBorderView(Context context) {
        super(context);
    }

    public TextAvatarBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAvatarBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clears three of the parent's hierarchy settings and applies rounding params given opaque
     * white and a 2 dp width.
     */
    @Override
    protected com.facebook.f.e.b_2 createHierarchy() {
        com.facebook.f.e.b_2 hierarchy = super.createHierarchy();
        hierarchy.a((Drawable) null);
        hierarchy.d(null);
        hierarchy.c(null);
        com.facebook.f.e.d_2 roundingParams = com.facebook.f.e.d_2.e();
        roundingParams.a(0xFFFFFFFF, DensityUtils.dp(2));
        hierarchy.a(roundingParams);
        return hierarchy;
    }
}
