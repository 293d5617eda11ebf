/*
 * A FrameLayout that centers one black text label, which shows a fixed default message until
 * setText replaces it.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UploadProgressView extends FrameLayout {
    private TextView label;

    public UploadProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        label = new TextView(getContext());
        // Opaque black, full alpha.
        label.setTextColor(0xff000000);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER;
        addView(label, labelParams);

        // This text stays until a caller passes another string to setText.
        label.setText("Изображение загружается...");
    }

    public void setText(String text) {
        label.setText(text);
    }
}
