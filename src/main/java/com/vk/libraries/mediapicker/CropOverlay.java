/*
 * A frame layout that hosts a child view which draws a crop frame, dimmed margins and a thirds
 * grid. The crop bounds are recomputed from the child view's canvas size on every draw through
 * updateCropRect. The cached coordinates and the getters therefore reflect the last draw, not the
 * last setRatio call. setRatio only stores the ratio and the crop mode, then hands an invalidator
 * to App.postOnMain. The paints set up here are shared with the drawing view, which changes
 * linePaint's style, width and colour while drawing.
 */
package com.vk.libraries.mediapicker;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.ScreenUtils;

public class CropOverlay extends FrameLayout {

    /**
     * Crop bounds and size in pixels of the drawing view; they stay zero until the first onDraw
     * fills them.
     */
    int cropTop;
    int cropLeft;
    int cropBottom;
    int cropRight;
    int cropWidth;
    int cropHeight;

    Paint edgePaint;
    Paint linePaint;
    Paint dimPaint;

    final int thinStroke = ScreenUtils.dpToPx(1);
    final int thickStroke = ScreenUtils.dpToPx(2);

    private AspectRatio ratio = AspectRatio.RATIO_4X5;

    private boolean fixedCrop;

    View drawView;


    public CropOverlay(Context ctx){
        super(ctx);

        initPaints();
    }

    public CropOverlay(Context ctx, AttributeSet attrs){
        super(ctx, attrs);

        initPaints();
    }

    public CropOverlay(Context ctx, AttributeSet attrs, int style){
        super(ctx, attrs, style);

        initPaints();
    }

    private void initPaints(){
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(thinStroke);

        edgePaint = new Paint();
        edgePaint.setAntiAlias(true);
        edgePaint.setColor(0x88000000);
        edgePaint.setDither(true);
        edgePaint.setStyle(Paint.Style.FILL);

        dimPaint = new Paint();
        dimPaint.setAntiAlias(true);
        dimPaint.setColor(getResources().getColor(R.color.primary_image_transparent));
        dimPaint.setDither(true);
        dimPaint.setStyle(Paint.Style.FILL);

        // The child view is created after the paints because its onDraw reads them from this
        // overlay.
        drawView = new CropOverlayView(this, getContext());
        addView(drawView);
    }

    /**
     * Centres a crop rectangle in w x h. The rectangle is scaled from the shorter side by the
     * ratio's clampedRatio and inverseRatio. When the ratio value is below 1 and the crop is not
     * fixed, the side is first enlarged. For example, with w=1080, h=1920 and a ratio value of
     * 0.8, smallSide becomes 1080 * 1.25 = 1350. The compound assignment truncates the product
     * back to int.
     */
    void updateCropRect(int w, int h){
        int smallSide = Math.min(w, h);
        if (ratio.ratioValue() < 1 && !fixedCrop){
            smallSide *= 1 / ratio.ratioValue();
        }
        cropWidth = (int) (smallSide * ratio.clampedRatio());
        cropHeight = (int) (smallSide * ratio.inverseRatio());

        // Integer halving puts an odd spare pixel in the bottom margin. For example, h=1920 and
        // cropHeight=1350 give top 285 and bottom 1635; the same rule applies to left and right.
        cropTop = (h - cropHeight) / 2;
        cropBottom = cropTop + cropHeight;

        cropLeft = (w - cropWidth) / 2;
        cropRight = cropLeft + cropWidth;
    }

    public void setRatio(AspectRatio ratio, boolean fixedCrop){
        this.ratio = ratio;
        this.fixedCrop = fixedCrop;

        // The redraw goes through App.postOnMain, so the new ratio shows up only after the next
        // onDraw recomputes the bounds.
        App.postOnMain(new CropOverlayInvalidator(this));
    }

    /**
     * Builds a new RectF on each call from the bounds of the last draw.
     */
    public RectF getCropRect(){
        return new RectF(cropLeft, cropTop, cropRight, cropBottom);
    }

    public int getX1() {
        return cropLeft;
    }

    public int getX2() {
        return cropRight;
    }

    public int getY1() {
        return cropTop;
    }

    public int getY2() {
        return cropBottom;
    }
}
