/*
 * Text avatar drawn as a circle with a white 2 dp border and no placeholder, progress or failure
 * image, changing only the hierarchy builder returned by the base class.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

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

    @Override
    protected GenericDraweeHierarchyBuilder createHierarchy() {
        GenericDraweeHierarchyBuilder hierarchy = super.createHierarchy();
        // With these three images cleared, only the loaded image, or nothing, shows inside the
        // border.
        hierarchy.setPlaceholderImage((Drawable) null);
        hierarchy.setProgressBarImage(null);
        hierarchy.setFailureImage(null);
        RoundingParams roundingParams = RoundingParams.asCircle();
        // Opaque white border, 2 dp converted to pixels.
        roundingParams.setBorder(0xFFFFFFFF, DensityUtils.dp(2));
        hierarchy.setRoundingParams(roundingParams);
        return hierarchy;
    }
}
