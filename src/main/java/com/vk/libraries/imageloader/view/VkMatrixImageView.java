/*
 * Image view whose content is positioned by a matrix supplied from outside. setImageMatrix copies
 * that matrix into a private instance and invalidates the view. onDraw then gives the top-level
 * drawable unbounded bounds, applies the matrix to the canvas, lets the parent draw in the
 * transformed space, and restores the canvas. The hierarchy is built with an identity actual-image
 * matrix and no progress, placeholder or failure images, and image requests enable auto-rotation.
 * Calls to setScaleType have no effect.
 */
package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class VkMatrixImageView extends VkImageView {
    /**
     * Private matrix that onDraw applies. getImageMatrix returns this same object, not a copy.
     */
    private final Matrix imageMatrix = new Matrix();

    public VkMatrixImageView(Context context) {
        super(context);
    }

    public VkMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VkMatrixImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setImage(ImageRequestBuilder request, int networkTimeoutMs) {
        // Enabled before the parent builds the request, so the decoded image comes out already
        // rotated.
        request.setAutoRotateEnabled(true);
        super.setImage(request, networkTimeoutMs);
    }

    @Override
    protected GenericDraweeHierarchyBuilder createHierarchy() {
        GenericDraweeHierarchyBuilder hierarchy = super.createHierarchy();
        // An identity matrix, so the hierarchy adds no transform of its own and positioning comes
        // only from imageMatrix in onDraw.
        hierarchy.setActualImageMatrix(new Matrix());
        hierarchy.setProgressBarImage(null);
        hierarchy.setPlaceholderImage((Drawable) null);
        hierarchy.setFailureImage(null);

        return hierarchy;
    }

    @Override
    public Matrix getImageMatrix() {
        return imageMatrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unbounded drawable so the image matrix alone decides what is visible
        Drawable drawable = getHierarchy().getTopLevelDrawable();
        if (drawable != null) {
            drawable.setBounds(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        // Saving before concat and restoring after the parent draws limits the matrix to this
        // view's content, so it does not carry over to later drawing on the same canvas.
        final int saveCount = canvas.save();
        canvas.concat(imageMatrix);

        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setImageMatrix(Matrix imageMatrix) {
        // Copies the values rather than keeping the argument, so later edits to the caller's
        // matrix have no effect until it is set again.
        this.imageMatrix.set(imageMatrix);
        invalidate();
    }

    /**
     * An empty body, so no scale type from XML or code can change how the image is placed.
     */
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
    }
}
