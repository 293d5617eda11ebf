/*
 * Linear layout that draws a thin horizontal divider near its top edge, inset from both sides and
 * drawn over its children.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vk.snapster.android.core.ScreenUtils;

public class TopDividerLinearLayout extends LinearLayout {

    private static final int dividerInset = ScreenUtils.dpToPx(16);

    /**
     * One paint is shared by all instances, with a fixed light color and a 1 px stroke.
     */
    private static Paint dividerPaint;

    static {
        dividerPaint = new Paint();
        dividerPaint.setColor(0xFFE9ECF0);
        dividerPaint.setStrokeWidth(1);
    }

    public TopDividerLinearLayout(Context context) {
        super(context);
        enableDrawing();
    }

    public TopDividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableDrawing();
    }

    public TopDividerLinearLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        enableDrawing();
    }

    private void enableDrawing() {
        // Layouts skip their own drawing by default; clearing this flag lets the overridden draw
        // run.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super puts the line over the children, at y=1 from the inset to the width
        // minus the inset.
        super.draw(canvas);

        canvas.drawLine(dividerInset, 1, canvas.getWidth() - dividerInset,
                1, dividerPaint);
    }

}
