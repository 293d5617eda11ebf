/*
 * Keeps an ImageView's matrix in step with the editor's transform state as the user drags, pinches
 * and rotates, copying each change to the view through updateImageMatrix. On touch release, and 50
 * ms after the last rotation change, fitImage gets from FitCalculator the scale that makes the
 * image cover the crop area, caps zoom at 3, asks PointSnapper for a shift when coverage is still
 * lost, and applies both at once or through a posted ZoomAnimation.
 */
package com.vk.libraries.imageeditor.transform;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.view.ValueListener;
import com.vk.snapster.android.core.ScreenUtils;

import java.lang.ref.WeakReference;

public class ImageTransformer implements TransformListener, ValueListener {

    /**
     * Fixed at class load: the smaller screen side, with height 1.25 times it, e.g. 1080 by 1350.
     */
    public static final int canvasWidth = ScreenUtils.getMinScreenSize();
    public static final int canvasHeight = (int) (ScreenUtils.getMinScreenSize() * 1.25f);

    private final FitCalculator fitCalculator = new FitCalculator();
    private final PointSnapper snapper = new PointSnapper();

    /**
     * Scale matrix used to update ImageView. See {@link ImageView#setImageMatrix(android.graphics.Matrix)}
     */
    private final Matrix imageMatrix = new Matrix();
    private final Matrix tempMatrix = new Matrix();
    /**
     * Bound to the creating thread's Looper, so the transformer must be built on a Looper thread.
     */
    private final Handler handler = new Handler();
    private final Runnable autoFitTask = new AutoFitTask(this);

    /**
     * isContained leaves the mapped image corners in imageCorners, which fitImageOptions then
     * hands to PointSnapper, which shifts them in place.
     */
    private final float[] corners = new float[8];
    private final PointF[] targetCorners = {new PointF(), new PointF(), new PointF(), new PointF()};
    private final PointF[] imageCorners = {new PointF(), new PointF(), new PointF(), new PointF()};

    private ZoomAnimation zoomAnimation;
    private volatile boolean locked;

    private final Point tempSize = new Point();

    final EditorProvider editor;
    /**
     * Held weakly so the transformer doesn't keep the view alive; view updates are skipped once
     * it's gone.
     */
    private final WeakReference<ImageView> imageViewRef;


    public ImageTransformer(ImageView imageView, EditorProvider editor) {
        this.editor = editor;
        imageViewRef = new WeakReference<ImageView>(imageView);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    // Damps an offset smoothly; the result never exceeds the given size.
    private static float dampen(float value, float width) {
        // For size 1000, an offset of 100 becomes 43000 / 1043, about 41, and 10000 becomes about
        // 811.
        float newValue = 0.43f * Math.abs(value) * width / (0.43f * Math.abs(value) + width);
        return value < 0 ? -newValue : newValue;
    }

    /**
     * Quick test if the image scaled by the given factor still covers the desired view area.
     *
     * @param scale scale
     * @return <code>true</code> if the scaled image covers the target area.
     */
    private boolean isContained(float scale) {
        boolean result = false;
        // With zero aspect this reports false, so callers treat the image as not covering.
        if (editor.getEditorState().getAspect() != 0) {
            corners[0] = 0;
            corners[1] = 0;
            corners[2] = editor.getEditorState().getWidth();
            corners[3] = 0;
            corners[4] = editor.getEditorState().getWidth();
            corners[5] = editor.getEditorState().getHeight();
            corners[6] = 0;
            corners[7] = editor.getEditorState().getHeight();

            editor.getEditorState().copyMatrixTo(tempMatrix);
            // Maps the image rectangle through its current matrix plus the trial scale about the
            // canvas center, then checks that the crop rectangle lies inside the result.
            tempMatrix.postScale(scale, scale, ImageTransformer.canvasWidth / 2, ImageTransformer.canvasHeight / 2);
            tempMatrix.mapPoints(corners);
            imageCorners[0].x = corners[0];
            imageCorners[0].y = corners[1];
            imageCorners[1].x = corners[2];
            imageCorners[1].y = corners[3];
            imageCorners[2].x = corners[4];
            imageCorners[2].y = corners[5];
            imageCorners[3].x = corners[6];
            imageCorners[3].y = corners[7];

            updateTargetCorners();
            result = GeometryUtils.isPolygonInside(imageCorners, targetCorners);
        }
        return result;
    }

    private Point computeViewSize() {
        AspectRatio aspectRatio = editor.getEditorState().getRatio();
        // Returns the shared tempSize, overwritten on each call, so read it before calling again.
        final int width = aspectRatio.scaleForRatio(canvasWidth);
        final int targetW = (int) (width * aspectRatio.clampedRatio());
        final int targetH = (int) (width * aspectRatio.inverseRatio());
        tempSize.set(targetW, targetH);
        return tempSize;
    }

    private void updateTargetCorners() {
        Point size = computeViewSize();
        final int targetW = size.x;
        final int targetH = size.y;
        // Integer division happens before widening to float, so odd margins round down, e.g. (1350
        // - 1081) / 2 gives 134.
        final float offsetY = (canvasHeight - targetH) / 2;
        final float offsetBottom = offsetY + targetH;
        final float offsetX = (canvasWidth - targetW) / 2;
        final float offsetRight = offsetX + targetW;
        targetCorners[0].set(offsetX, offsetY);
        targetCorners[1].set(offsetRight, offsetY);
        targetCorners[2].set(offsetRight, offsetBottom);
        targetCorners[3].set(offsetX, offsetBottom);
    }

    /**
     * Updates ImageView with current {@link #imageMatrix}
     */
    public synchronized void updateImageMatrix() {
        editor.getEditorState().copyMatrixTo(imageMatrix);
        ImageView view = imageViewRef.get();
        if (view != null)
            view.setImageMatrix(imageMatrix);
    }

    @Override
    public void onValueChanged(float angle) {
        float prevAngle = editor.getEditorState().getRotation();

        // Fit before and after the rotation: if the new fit exceeds the current scale the crop
        // edges would show, and if the image sat exactly at the old fit it follows the new one,
        // shrinking too; e.g. scale 1.2 equal to the old fit and a new fit of 1.15 scales by 1.15
        // / 1.2.
        float prevFit = fitCalculator.calculateFitScale(prevAngle, editor.getEditorState().getAspect(),
                (editor.getEditorState().getBaseRotation() % 180 != 0),
                editor.getEditorState().getRatio());
        float prevScale = editor.getEditorState().getScale();
        editor.getEditorState().rotate(angle - prevAngle);
        float currFit = fitCalculator.calculateFitScale(angle, editor.getEditorState().getAspect(),
                (editor.getEditorState().getBaseRotation() % 180 != 0),
                editor.getEditorState().getRatio());

        if (currFit > editor.getEditorState().getScale() || prevFit == prevScale) {
            float s = currFit / editor.getEditorState().getScale();
            editor.getEditorState().scale(s, ImageTransformer.canvasWidth / 2, ImageTransformer.canvasHeight / 2);
        }

        // Removing before posting means a burst of angle changes yields one auto-fit, 50 ms after
        // the last.
        handler.removeCallbacks(autoFitTask);
        handler.postDelayed(autoFitTask, 50);
        updateImageMatrix();
    }

    @Override
    public void scaleAt(float dx, float x, float y) {
        editor.getEditorState().scale(dx, x, y);
        updateImageMatrix();
    }

    public synchronized void fitImage(boolean smooth) {
        fitImageOptions(smooth, false);
    }

    public synchronized void fitImageOptions(boolean smooth, boolean force) {
        final View view = imageViewRef.get();
        if (view != null) {
            float fit = fitCalculator.calculateFitScale(editor.getEditorState().getRotation(),
                    editor.getEditorState().getAspect(), (editor.getEditorState().getBaseRotation() % 180 != 0),
                    editor.getEditorState().getRatio());
            float scale = 1f;
            // A scale below fit is raised to fit and one above 3 is cut back, e.g. scale 4 gives a
            // factor of 0.75; otherwise the factor stays 1.
            if (editor.getEditorState().getScale() < fit)
                scale = fit / editor.getEditorState().getScale();
            else if (editor.getEditorState().getScale() > 3)
                scale = 3 / editor.getEditorState().getScale();

            // A forced fit on an identity transform uses the unrotated, unswapped fit instead.
            if (force && editor.getEditorState().isIdentity()) {
                scale = fitCalculator.calculateFitScale(0, editor.getEditorState().getAspect(), false,
                        editor.getEditorState().getRatio()) / editor.getEditorState().getScale();
            }

            float tX = 0;
            float tY = 0;
            // A shift is sought only when the scaled image fails to cover the crop; the snapper
            // returns the crop's offset, so the image moves by its negation.
            if (!isContained(scale)) {
                Point size = computeViewSize();
                PointF diffPoint = snapper.findNearestSnap(imageCorners, size.x, size.y);
                tX = diffPoint.x;
                tY = diffPoint.y;
            }
            // Nothing happens when there is neither a scale nor a shift to apply.
            if (scale != 1f || tX != 0f || tY != 0f) {
                if (smooth) {
                    // Kept so a new touch can cancel it; posting starts it on the view's thread.
                    zoomAnimation = new ZoomAnimation(this, scale, -tX, -tY);
                    view.post(zoomAnimation);
                } else {
                    editor.getEditorState().scale(scale, canvasWidth / 2, canvasHeight / 2);
                    editor.getEditorState().translate(-tX, -tY);
                    updateImageMatrix();
                }
            }
        }
    }

    @Override
    public boolean moveBy(float dx, float dy) {
        // Drags are damped while the image already fails to cover the crop, giving resistance past
        // the edges.
        if (!isContained(1)) {
            dx = dampen(dx, canvasWidth);
            dy = dampen(dy, canvasHeight);
        }
        editor.getEditorState().translate(dx, dy);
        updateImageMatrix();
        return true;
    }

    public synchronized void lockAnimation() {
        this.locked = true;
    }

    public synchronized void unlockAnimation() {
        this.locked = false;
    }

    /**
     * Once the animator has started, cancelling runs the end listener, which clears the lock.
     */
    public synchronized void cancelAnimation() {
        if (zoomAnimation != null) {
            zoomAnimation.cancel();
            zoomAnimation = null;
        }
    }

    @Override
    public void onTouchDown() {
        // A new touch stops any running fit animation so the finger takes over.
        cancelAnimation();
    }

    @Override
    public void onTouchUp() {
        fitImage(true);
    }

    public void commitChanges() {
        // Mirrors the image horizontally in the editor state and refreshes the view.
        editor.getEditorState().flipHorizontal();
        updateImageMatrix();
    }

    public void resetChanges() {
        // Calls rotate90 on the editor state and refreshes the view.
        editor.getEditorState().rotate90();
        updateImageMatrix();
    }
}
