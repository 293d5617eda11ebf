package com.vk.snapster.ui.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class VkSwitch extends SwitchCompat {

    public VkSwitch(Context context) {
        super(context);
    }

    public VkSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VkSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Depends only on the current size, so a switch with zero width or height reports false even
     * after layout.
     */
    @Override
    public boolean isLaidOut() {
        // Counts as laid out as soon as the switch has a non-empty size.
        return getWidth() > 0 && getHeight() > 0;
    }
}
