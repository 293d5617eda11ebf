/*
 * Builds on the parent's drawee hierarchy and sets center-crop scaling, so the picture fills the
 * square cell and the overflow is cut off.
 */
package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

/**
 * Square thumbnail of the picker strip, cropped to fill its width.
 */
public class PhotoPickerImageView extends VkSquareWidthImageView {

    public PhotoPickerImageView(Context context) {
        super(context);
    }

    public PhotoPickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoPickerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected GenericDraweeHierarchyBuilder createHierarchy() {
        // Starts from the parent's builder, so settings made there are kept and only the scale
        // type changes.
        return super.createHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }
}
