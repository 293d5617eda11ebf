/*
 * Draws one round swatch. For type 0 it is a circle filled with the color from setSelectedColor,
 * adding a white outline and three dots when selected. For any other type it is a white ring with
 * a plus sign. Both setters invalidate, so the next draw reflects the change.
 */
package com.vk.snapster.modules.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.util.ColorUtils;

public class ColorView extends View {
    private boolean selected;
    private boolean initialized = false;
    private int type = 0;
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint dotPaint = new Paint();
    private final int strokeWidth = ScreenUtils.dpToPx(1);
    private final int borderWidth = ScreenUtils.dpToPx(1.5f);
    private final int edgeInset = ScreenUtils.dpToPx(3);
    private final int dotRadius = ScreenUtils.dpToPx(4);
    private final Paint ringPaint = new Paint();
    private final Paint crossPaint = new Paint();

    public ColorView(Context context) {
        super(context);
        initPaints();
    }

    public ColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        if (!initialized) {
            initialized = true;
            fillPaint.setAntiAlias(true);
            dotPaint.setAntiAlias(true);
            borderPaint.setAntiAlias(true);

            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);

            ringPaint.setAntiAlias(true);
            ringPaint.setColor(Color.WHITE);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(strokeWidth);

            crossPaint.setAntiAlias(true);
            crossPaint.setColor(Color.WHITE);
            crossPaint.setStrokeWidth(ScreenUtils.dpToPx(2));
        }
    }

    /**
     * r, g and b are taken as 0..255, and the fill is always fully opaque. The dots use
     * ColorUtils.contrastingColorRgb of the same components.
     */
    public void setSelectedColor(int r, int g, int b, boolean selected) {
        this.selected = selected;
        dotPaint.setColor(ColorUtils.contrastingColorRgb(r, g, b));
        fillPaint.setColor(Color.argb(255, r, g, b));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holds the shorter side, so halving it gives the largest radius that fits. The fill is
        // edgeInset smaller, leaving a gap inside the selection outline.
        int drawableRadius = Math.min(canvas.getWidth(), canvas.getHeight());
        int drawableRadius2 = drawableRadius / 2 - edgeInset;
        if (type == 0) {
            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, drawableRadius2, fillPaint);
            if (selected) {
                // The outline sits strokeWidth in from the edge. Three dots of radius dotRadius /
                // 2 are centered at the middle and two dotRadius to each side.
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, drawableRadius / 2 - strokeWidth, borderPaint);
                canvas.drawCircle(canvas.getWidth() / 2 - dotRadius * 2, canvas.getHeight() / 2, dotRadius / 2, dotPaint);
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, dotRadius / 2, dotPaint);
                canvas.drawCircle(canvas.getWidth() / 2 + dotRadius * 2, canvas.getHeight() / 2, dotRadius / 2, dotPaint);
            }
        } else {
            // The ring uses the fill radius less strokeWidth, and each arm of the plus is a third
            // of the shorter side long.
            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, drawableRadius2 - strokeWidth, ringPaint);
            int m = drawableRadius / 3;
            canvas.drawLine(canvas.getWidth() / 2 - m / 2, canvas.getHeight() / 2, canvas.getWidth() / 2 + m / 2, canvas.getHeight() / 2, crossPaint);
            canvas.drawLine(canvas.getWidth() / 2, canvas.getHeight() / 2 - m / 2, canvas.getWidth() / 2, canvas.getHeight() / 2 + m / 2, crossPaint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Both dimensions are measured against the height spec, so under default View measuring
        // the view usually comes out as wide as it is tall.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

    /**
     * 0 selects the color circle; any other value selects the ring with a plus.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }
}
