/*
 * RecyclerView that caps its measured height at 88dp. When the parent's height spec offers more
 * than MAX_HEIGHT, it is measured at exactly MAX_HEIGHT. Otherwise the parent's spec is passed
 * through unchanged.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.vk.snapster.android.core.ScreenUtils;

public class BottomPanelRecyclerView extends RecyclerView {
    public static final int MAX_HEIGHT = ScreenUtils.dpToPx(88);

    public BottomPanelRecyclerView(Context context) {
        super(context);
    }

    public BottomPanelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomPanelRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int heightSize = MeasureSpec.getSize(heightSpec);
        // Only the size is compared, whatever the mode. At density 2 the cap is 176, so a spec of
        // AT_MOST 400 becomes EXACTLY 176, while EXACTLY 120 keeps its size and mode.
        if (heightSize > MAX_HEIGHT) {
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(MAX_HEIGHT, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
