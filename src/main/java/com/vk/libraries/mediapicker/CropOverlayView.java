/*
 * Draws the crop UI for its owning CropOverlay, reading and changing that overlay's
 * package-private fields and paints directly. Each draw recomputes the bounds from the canvas
 * size. It then draws the edges, the dimmed margins, a thick white border and a grid that splits
 * the crop into thirds.
 */
package com.vk.libraries.mediapicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

class CropOverlayView extends View {

    final CropOverlay overlay;

    public CropOverlayView(CropOverlay overlay, Context ctx){
        super(ctx);
        this.overlay = overlay;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are refreshed here on every draw, which is what keeps the overlay's getters in
        // step with what is shown.
        overlay.updateCropRect(canvas.getWidth(), canvas.getHeight());

        // edges
        canvas.drawRect(overlay.cropLeft, overlay.cropTop, overlay.cropRight, overlay.cropTop, overlay.edgePaint);
        canvas.drawRect(overlay.cropLeft, overlay.cropBottom, overlay.cropRight, overlay.cropBottom, overlay.edgePaint);
        canvas.drawRect(overlay.cropLeft, overlay.cropTop, overlay.cropLeft, overlay.cropBottom, overlay.edgePaint);
        canvas.drawRect(overlay.cropRight, overlay.cropTop, overlay.cropRight, overlay.cropBottom, overlay.edgePaint);

        // dim
        if (overlay.cropTop != 0){
            // The top and bottom strips are dimmed only when cropTop is nonzero; a zero top means
            // the crop spans the full height.
            canvas.drawRect(0, 0, canvas.getWidth(), overlay.cropTop, overlay.dimPaint);
            canvas.drawRect(0, overlay.cropBottom, canvas.getWidth(), canvas.getHeight(), overlay.dimPaint);
        }
        if (overlay.cropLeft != 0){
            // The left and right strips span the full height, so where both pairs are drawn the
            // corners are covered twice.
            canvas.drawRect(0, 0, overlay.cropLeft, canvas.getHeight(), overlay.dimPaint);
            canvas.drawRect(overlay.cropRight, 0, canvas.getWidth(), canvas.getHeight(), overlay.dimPaint);
        }

        // thick
        overlay.linePaint.setStyle(Paint.Style.STROKE);
        // linePaint is shared and keeps its state between draws, so every setting it needs is set
        // again here. The border uses stroke style; the grid switches it back to fill below.
        overlay.linePaint.setStrokeWidth(overlay.thickStroke);
        overlay.linePaint.setColor(0xfff5f5f5);
        overlay.linePaint.setAlpha(255);
        canvas.drawRect(overlay.cropLeft, overlay.cropTop, overlay.cropRight, overlay.cropBottom, overlay.linePaint);

        // thin
        overlay.linePaint.setAlpha(180);
        // The alpha drops to 180 on the white colour set above, so the grid lines are drawn partly
        // see-through.
        overlay.linePaint.setStrokeWidth(overlay.thinStroke);
        overlay.linePaint.setStyle(Paint.Style.FILL);

        // Integer thirds, with the remainder ignored. For example, cropWidth 1000 gives a step of
        // 333, so the lines fall at +333 and +666 and the last column is 334 wide.
        int wStep = overlay.cropWidth / 3;
        int hStep = overlay.cropHeight / 3;

        // 3-parts lines
        canvas.drawLine(overlay.cropLeft + wStep, overlay.cropTop, overlay.cropLeft + wStep, overlay.cropBottom, overlay.linePaint);
        canvas.drawLine(overlay.cropLeft + 2 * wStep, overlay.cropTop, overlay.cropLeft + 2 * wStep, overlay.cropBottom, overlay.linePaint);
        canvas.drawLine(overlay.cropLeft, overlay.cropTop + hStep, overlay.cropRight, overlay.cropTop + hStep, overlay.linePaint);
        canvas.drawLine(overlay.cropLeft, overlay.cropTop + 2 * hStep, overlay.cropRight, overlay.cropTop + 2 * hStep, overlay.linePaint);
    }
}
