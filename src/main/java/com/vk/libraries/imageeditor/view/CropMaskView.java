/*
 * Overlay for the color picker that shades everything except a circular window around the
 * selection point, and draws a crosshair and ring there. The window is a cached square bitmap
 * filled with the shade color, with its inner circle cleared to transparency. onDraw stamps that
 * bitmap at the selection point and shades the four rectangles around it. The point comes from the
 * editor's fractional selectionX and selectionY, and setRingColor lets the color animation tint
 * the ring.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import com.vk.snapster.android.core.ScreenUtils;

class CropMaskView extends View {
    private final Paint bitmapPaint;
    private final Paint circlePaint;
    private final Paint shadePaint;
    private final Paint crosshairPaint;
    private final Paint ringPaint;
    private final Rect destRect;
    private final Rect sourceRect;
    private final int handleSize = ScreenUtils.dpToPx(80);
    private final int strokeWidth = ScreenUtils.dpToPx(2.0f);
    private final int borderWidth = ScreenUtils.dpToPx(1.5f);
    private final int tickLength = ScreenUtils.dpToPx(16);
    final ColorPickerView editor;
    private Bitmap handleBitmap;

    public CropMaskView(ColorPickerView editor, Context context) {
        super(context);
        this.bitmapPaint = new Paint();
        this.circlePaint = new Paint();
        this.shadePaint = new Paint();
        this.sourceRect = new Rect();
        this.destRect = new Rect();
        this.editor = editor;
        this.crosshairPaint = new Paint();
        this.ringPaint = new Paint();

        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);
        // CLEAR mode makes circles drawn with this paint erase pixels to transparent instead of
        // painting white.
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        shadePaint.setAntiAlias(true);
        shadePaint.setColor(0x8c1e202b);

        crosshairPaint.setAntiAlias(true);
        crosshairPaint.setColor(0xFFFFFFFF);
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeWidth(borderWidth);

        ringPaint.setAntiAlias(true);
        ringPaint.setColor(0xFF000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    public void setRingColor(final int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The handle bitmap is built once and rebuilt only if it was recycled or its size no
        // longer matches handleSize.
        if (handleBitmap == null || handleBitmap.isRecycled() || handleBitmap.getWidth() != handleSize || handleBitmap.getHeight() != handleSize) {
            handleBitmap = Bitmap.createBitmap(handleSize, handleSize, Bitmap.Config.ARGB_8888);
            handleBitmap.eraseColor(0);
            Canvas c = new Canvas(handleBitmap);
            c.drawColor(0x8c1e202b);
            // Erasing a circle from the shaded square leaves the image visible inside it. The
            // radius is one pixel short of half the side, so the circle stays inside the bitmap.
            c.drawCircle(handleBitmap.getWidth() / 2, handleBitmap.getHeight() / 2, handleSize / 2 - 1, circlePaint);

            sourceRect.set(0, 0, handleBitmap.getWidth(), handleBitmap.getHeight());
        }

        // The selection is stored as fractions of the view size. On a 1000 by 800 canvas,
        // fractions 0.5 and 0.25 give cx 500 and cy 200.
        final int cx = (int) (canvas.getWidth() * editor.selectionX);
        final int cy = (int) (canvas.getHeight() * editor.selectionY);

        destRect.set(cx - handleSize / 2, cy - handleSize / 2, cx + handleSize / 2, cy + handleSize / 2);

        canvas.drawBitmap(handleBitmap, sourceRect, destRect, bitmapPaint);

        // The top and bottom strips span the full width, while the left and right strips cover
        // only the handle's rows, so the four rectangles tile without overlapping.
        canvas.drawRect(0, 0, canvas.getWidth(), destRect.top, shadePaint);
        canvas.drawRect(0, destRect.bottom, canvas.getWidth(), canvas.getHeight(), shadePaint);
        canvas.drawRect(0, destRect.top, destRect.left, destRect.bottom, shadePaint);
        canvas.drawRect(destRect.right, destRect.top, canvas.getWidth(), destRect.bottom, shadePaint);

        // crosshair
        canvas.drawLine(cx - borderWidth, cy, cx - tickLength, cy, crosshairPaint);
        // Each arm starts borderWidth from the center and ends tickLength away, leaving a small
        // gap where the arms meet.
        canvas.drawLine(cx, cy - borderWidth, cx, cy - tickLength, crosshairPaint);
        canvas.drawLine(cx + borderWidth, cy, cx + tickLength, cy, crosshairPaint);
        canvas.drawLine(cx, cy + borderWidth, cx, cy + tickLength, crosshairPaint);

        // draw ring
        canvas.drawCircle(cx, cy, handleSize / 2 - 1, ringPaint);
    }
}
