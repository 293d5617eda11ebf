/*
 * A text view that styles itself as a green, centred, single-line, upper-case button; every
 * constructor applies the fixed style after the superclass constructor, so it overrides the
 * matching XML attributes.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;

public class GreenButton extends RobotoMediumTextView {
    public GreenButton(Context context) {
        super(context);

        applyStyle();
    }

    public GreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyStyle();
    }

    public GreenButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyStyle();
    }

    private void applyStyle() {
        setBackgroundResource(R.drawable.btn_green_button);
        int horizontalPadding = ScreenUtils.dpToPx(20);
        int verticalPadding = ScreenUtils.dpToPx(16);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setTextColor(Color.WHITE);
        setAllCaps(true);
        setGravity(Gravity.CENTER);
        // A label wider than the button stays on one line and is cut with a trailing ellipsis.
        setMaxLines(1);
        // The single-argument setTextSize takes scaled pixels, so the size follows the user's font
        // scale.
        setTextSize(14.0F);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
