/*
 * Image view that is square by width: onMeasure passes the width spec in place of the height spec,
 * so the parent's measuring runs with the height bound by the same spec as the width.
 */
package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.util.AttributeSet;

public class VkSquareWidthImageView extends VkImageView {

    public VkSquareWidthImageView(Context context) {
        super(context);
    }

    public VkSquareWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VkSquareWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
