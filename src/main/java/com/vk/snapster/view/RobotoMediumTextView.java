/*
 * A TextView that sets the Roboto Medium typeface from Fonts in each constructor, so instances
 * made from XML and from code share the font.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vk.snapster.main.Fonts;

public class RobotoMediumTextView extends TextView {
    private boolean initialized;

    public RobotoMediumTextView(Context context) {
        super(context);
        initTypeface();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }

    private void initTypeface() {
        // The flag keeps the typeface from being set more than once on one instance.
        if (!initialized) {
            initialized = true;
            setTypeface(Fonts.getRobotoMedium());
        }
    }
}
