/*
 * Image view that always measures itself square by handing the width constraint to the parent's
 * measurement as both the width and the height spec.
 */
package com.vk.imageloader.view;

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
        // The height spec is ignored. For example, an exact 300px width gives a view 300px tall,
        // whatever height the layout asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
