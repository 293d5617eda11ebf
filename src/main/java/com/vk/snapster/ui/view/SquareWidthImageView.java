/*
 * ImageView that takes the width from normal measurement and uses it as the height too, so it is
 * always square.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareWidthImageView extends ImageView {

    public SquareWidthImageView(Context context) {
        super(context);
    }

    public SquareWidthImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareWidthImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first, so the ImageView's own rules, such as padding and drawable size,
        // decide the width. The height it computed is then replaced by that width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int dim = getMeasuredWidth();
        setMeasuredDimension(dim, dim);
    }
}
