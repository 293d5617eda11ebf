/*
 * TextView that applies the medium typeface from Fonts during construction in each of its three
 * constructors.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vk.snapster.android.core.Fonts;

public class RobotoMediumTextView  extends TextView {

    private boolean typefaceApplied;

    public RobotoMediumTextView(Context context) {
        super(context);
        applyRobotoMedium();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoMedium();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRobotoMedium();
    }

    private void applyRobotoMedium() {
        // The flag limits the typeface change to once per instance, even if this method is called
        // again.
        if (!typefaceApplied) {
            typefaceApplied = true;
            setTypeface(Fonts.getMediumTypeface());
        }
    }

}
