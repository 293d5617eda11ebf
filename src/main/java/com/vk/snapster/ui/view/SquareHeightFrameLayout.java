/*
 * FrameLayout that passes its height spec as both the width and the height spec, so its width
 * follows the height the parent offers.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareHeightFrameLayout extends FrameLayout {

    public SquareHeightFrameLayout(Context context) {
        super(context);
    }

    public SquareHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHeightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is ignored. For example, EXACTLY 300 for height gives a 300 by 300
        // layout.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

}
