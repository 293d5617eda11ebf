/*
 * Draws a thin line along the view's left edge and another along its top edge, using a paint it
 * creates on the first draw. It stores the owning CameraView, but its drawing code never reads it.
 */
package com.vk.libraries.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

class CrosshairView extends View {
    final CameraView owner;

    private Paint linePaint;

    CrosshairView(CameraView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    private void initPaint() {
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setStyle(Paint.Style.FILL);
        // The width is one raw pixel, whereas GridView converts its stroke width from dp.
        this.linePaint.setStrokeWidth((float) 1);
        this.linePaint.setColor(33554431);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is created lazily, so a view that is never drawn never allocates it.
        if (this.linePaint == null) {
            initPaint();
        }
        canvas.drawLine(0.0f, 0.0f, 0.0f, (float) canvas.getHeight(), this.linePaint);
        canvas.drawLine(0.0f, 0.0f, (float) canvas.getWidth(), 0.0f, this.linePaint);
    }
}
