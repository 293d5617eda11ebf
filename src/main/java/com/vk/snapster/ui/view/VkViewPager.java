/*
 * View pager whose measure pass does not throw exceptions to its parent.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class VkViewPager extends ViewPager {

    public VkViewPager(Context context) {
        super(context);
    }

    public VkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This catches every Exception subtype; Error subclasses still propagate.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception ignored) {
            // Errors thrown while measuring are swallowed.
        }
    }

}
