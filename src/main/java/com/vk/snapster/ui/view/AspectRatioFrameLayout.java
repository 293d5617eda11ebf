/*
 * A FrameLayout that takes its width from the height it is offered times a ratio set through
 * setAspectRatio. Without a positive ratio it measures as usual.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Its width is its height times the aspect ratio. A ratio of 0 keeps the width of the layout
 * params.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    private float aspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public void setAspectRatio(float aspectRatio) {
        // Layout is requested again only when the ratio really changes.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Height 600 with ratio 1.5 gives width 900. Both sizes are then passed as EXACTLY, so
            // the parent's width limit is not applied.
            int width = Math.round(height * aspectRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
