/*
 * Draws a filled pill: a rounded rectangle covering the whole canvas in the color set by setColor,
 * with a corner radius of half the shorter side.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PagePillIndicator extends View {

    private final Paint paint = new Paint();

    private final RectF rect = new RectF();

    private int color;

    public PagePillIndicator(Context context) {
        super(context);
    }

    public PagePillIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagePillIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);
        // Uses integer division. For example, a 40x12 canvas gives a radius of 6, so both ends
        // form full semicircles.
        final int radius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2;
        rect.set(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    public void setColor(int color) {
        this.color = color;
        // Triggers a redraw so the new color shows right away.
        invalidate();
    }
}
