/*
 * Round color swatch that draws either a filled circle of a given RGB color or, in its other mode,
 * a white outlined circle with a plus sign. setColor stores the fill color and a contrasting dot
 * color, then redraws; setType switches between the two modes. When the selection is shown, the
 * filled mode adds a white outer ring and three small dots across the center. Width is measured
 * with the height's spec.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.util.ColorUtils;

public class ColorIndicatorView extends View {
    private final Paint outlinePaint;
    private final Paint fillPaint;
    private final Paint dotPaint;
    private final Paint arcPaint;
    private final Paint crossPaint;
    private final int ringStroke = ScreenUtils.dpToPx(1);
    private final int outlineStroke = ScreenUtils.dpToPx(1.5f);
    private final int circleInset = ScreenUtils.dpToPx(3);
    private final int dotRadius = ScreenUtils.dpToPx(4);
    private boolean showSelection;
    private boolean initialized = false;
    /**
     * 0 draws the filled swatch; any other value draws the white outline with a cross.
     */
    private int type = 0;

    public ColorIndicatorView(Context context) {
        super(context);

        this.outlinePaint = new Paint();
        this.fillPaint = new Paint();
        this.dotPaint = new Paint();
        this.arcPaint = new Paint();
        this.crossPaint = new Paint();

        initPaints();
    }

    private void initPaints() {
        if (!initialized) {
            initialized = true;

            fillPaint.setAntiAlias(true);
            dotPaint.setAntiAlias(true);

            outlinePaint.setAntiAlias(true);
            outlinePaint.setColor(0xFFFFFFFF);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(outlineStroke);

            arcPaint.setAntiAlias(true);
            arcPaint.setColor(0xFFFFFFFF);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(ringStroke);

            crossPaint.setAntiAlias(true);
            crossPaint.setColor(0xFFFFFFFF);
            crossPaint.setStrokeWidth(ScreenUtils.dpToPx(2));
        }
    }

    /**
     * showSelection persists until the next call. The dot color comes from ColorUtils as a
     * contrast to the fill, so the dots differ from the swatch behind them.
     */
    public void setColor(final int r, final int g, final int b, final boolean showSelection) {
        this.showSelection = showSelection;
        dotPaint.setColor(ColorUtils.contrastingColorRgb(r, g, b));
        fillPaint.setColor(Color.argb(255, r, g, b));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radii derive from the shorter canvas side. On a 48 by 60 canvas with a 3 px inset, maxN
        // is 48 and maxR is 24 - 3 = 21.
        final int maxN = Math.min(canvas.getWidth(), canvas.getHeight());
        final int maxR = maxN / 2 - circleInset;

        if (type == 0) {
            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, maxR, fillPaint);

            if (showSelection) {
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, maxN / 2 - ringStroke, outlinePaint);

                // Three dots of radius dotRadius/2 sit dotRadius*2 apart on the horizontal center
                // line, with the middle one at the exact center.
                canvas.drawCircle(canvas.getWidth() / 2 - dotRadius * 2, canvas.getHeight() / 2, dotRadius / 2, dotPaint);
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, dotRadius / 2, dotPaint);
                canvas.drawCircle(canvas.getWidth() / 2 + dotRadius * 2, canvas.getHeight() / 2, dotRadius / 2, dotPaint);
            }
        } else {
            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, maxR - ringStroke, arcPaint);

            // Each cross arm spans a third of the shorter side, split evenly on either side of the
            // center.
            final int k = maxN / 3;

            canvas.drawLine(canvas.getWidth() / 2 - k / 2, canvas.getHeight() / 2, canvas.getWidth() / 2 + k / 2, canvas.getHeight() / 2, crossPaint);
            canvas.drawLine(canvas.getWidth() / 2, canvas.getHeight() / 2 - k / 2, canvas.getWidth() / 2, canvas.getHeight() / 2 + k / 2, crossPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the height spec for both dimensions makes the width follow the same constraint
        // as the height.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }
}
