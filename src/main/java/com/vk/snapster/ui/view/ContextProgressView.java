/*
 * Indeterminate spinner: a full-circle arc stroked with a sweep gradient from colour 0 to the
 * accent colour, rotated at one turn per second about the view's centre. Each onDraw advances the
 * rotation by the wall-clock time since the previous frame and then calls invalidate, so the view
 * keeps redrawing while it is VISIBLE. onAttachedToWindow and setVisibility reset the frame clock,
 * so time spent detached or hidden is not added to the rotation.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;

public class ContextProgressView extends View {
    private final RectF arcBounds = new RectF();
    private int rotation = 0;
    /**
     * Holds the fractional degrees left over from each frame, so frames shorter than one degree's
     * worth still add up to rotation.
     */
    private float rotationRemainder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth = ScreenUtils.dpToPx(2);
    /**
     * Wall-clock time of the previous frame. It is reset on attach and on every visibility change.
     */
    private long lastFrameTime;
    private int lastSize;

    public ContextProgressView(Context context) {
        super(context);
        initPaint();
    }

    public ContextProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ContextProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setColor(getResources().getColor(R.color.accent));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lastFrameTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getVisibility() == VISIBLE) {
            long currentMillis = System.currentTimeMillis();
            long millisSince = currentMillis - lastFrameTime;
            lastFrameTime = currentMillis;
            // Rotates at 360 degrees per second. A 16 ms frame gives 5.76 degrees plus the carried
            // fraction: 5 degrees go into rotation and 0.76 is kept for the next frame.
            float degrees = millisSince * 360 / 1000f + rotationRemainder;
            int wholeDegrees = (int) degrees;
            rotationRemainder = degrees - wholeDegrees;
            rotation += wholeDegrees;
            // The stroke is centred on the arc path, so subtracting its width keeps the whole
            // stroke inside the smaller side of the view.
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight()) - strokeWidth;

            arcBounds.set(
                getMeasuredWidth() / 2 - size / 2, getMeasuredHeight() / 2 - size / 2,
                getMeasuredWidth() / 2 + size / 2, getMeasuredHeight() / 2 + size / 2);
            // The gradient shader is built only when the size changes. Because lastSize starts at
            // 0, the first draw with a nonzero size builds it.
            if (lastSize != size) {
                lastSize = size;
                SweepGradient sweepGradient = new SweepGradient(canvas.getWidth() / 2, canvas.getHeight() / 2, 0, paint.getColor());
                paint.setShader(sweepGradient);
            }

            canvas.save();
            // Rotating the canvas, rather than the arc's start angle, also turns the gradient, so
            // the faded part moves with the arc.
            canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight() / 2);
            canvas.drawArc(arcBounds, -90, 360, false, paint);
            canvas.restore();
            // Requests the next frame. The loop stops once the view is no longer VISIBLE, because
            // this branch is then skipped.
            invalidate();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Without this reset, the first frame after the view is shown again would jump by the
        // whole time it was hidden.
        lastFrameTime = System.currentTimeMillis();
        invalidate();
    }
}
