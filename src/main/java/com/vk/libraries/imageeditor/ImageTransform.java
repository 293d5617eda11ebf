/*
 * Holds the editor's crop transform as one Matrix in canvas coordinates. It also keeps running
 * totals for scale, rotation, quarter turns and translation that the matrix alone does not expose.
 * setSourceSize resets everything: it centers the source, matches its shorter side to the canvas's
 * shorter side, and applies a fit scale for the current ratio. Later gestures post-multiply the
 * matrix around the canvas center or a given pivot. State round-trips through a Bundle, and
 * equality looks only at the ratio and matrix.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Matrix;
import android.os.Bundle;

import com.vk.libraries.imageeditor.transform.FitCalculator;
import com.vk.libraries.imageeditor.transform.ImageTransformer;

public class ImageTransform {

    public static final AspectRatio defaultRatio = AspectRatio.RATIO_4X5;

    private final FitCalculator fitter = new FitCalculator();

    private float viewWidth = 0;
    private float viewHeight = 0;

    private float defaultScale = 1;

    private float scale = 1;
    private float rotation = 0;
    private float baseRotation = 0;
    private float translateX = 0;
    private float translateY = 0;

    private AspectRatio ratio = defaultRatio;
    private final Matrix matrix = new Matrix();

    /**
     * Compares the input's distance to 4:3, then to 4:5, against its distance to 1. 1.5 gives 0.17
     * < 0.5, so RATIO_4X3. 0.7 gives 0.1 < 0.3, so RATIO_4X5. 1.05 is closer to 1 than to either
     * and gives RATIO_1X1.
     */
    public static AspectRatio nearestRatio(final float _ratio) {
        if (Math.abs(_ratio - AspectRatio.RATIO_4X3.ratioValue()) < Math.abs(_ratio - 1))
            return AspectRatio.RATIO_4X3;
        else if (Math.abs(_ratio - AspectRatio.RATIO_4X5.ratioValue()) < Math.abs(_ratio - 1))
            return AspectRatio.RATIO_4X5;
        else
            return AspectRatio.RATIO_1X1;
    }

    /**
     * Quarter turns accumulate in baseRotation, kept apart from the free angle that rotate sums.
     */
    public void rotate90() {
        matrix.postRotate(90, ImageTransformer.canvasWidth / 2, ImageTransformer.canvasHeight / 2);
        baseRotation += 90;
    }

    public void rotate(final float a) {
        matrix.postRotate(a, ImageTransformer.canvasWidth / 2, ImageTransformer.canvasHeight / 2);
        rotation += a;
    }

    /**
     * Post-multiplying makes each gesture act in canvas space after everything before it.
     * translateX and translateY just sum raw deltas and do not follow later rotations or scales.
     */
    public void translate(final float dx, final float dy) {
        matrix.postTranslate(dx, dy);
        translateX += dx;
        translateY += dy;
    }

    public void scale(final float factor, final float px, final float py) {
        matrix.postScale(factor, factor, px, py);
        // scale is a running product: pinches of 1.5 and then 0.8 leave it at 1.2 times the fit
        // scale set by setSourceSize.
        scale *= factor;
    }

    public void setSourceSize(final int w, final int h) {
        viewWidth = w;
        viewHeight = h;
        matrix.reset();

        // w / 2 is integer division, so an odd width of 1081 is centered as if its half were 540.
        final float dx = ImageTransformer.canvasWidth / 2 - w / 2;
        final float dy = ImageTransformer.canvasHeight / 2 - h / 2;
        matrix.postTranslate(dx, dy);

        final float minSize = Math.min(w, h);
        // A 3000x2000 source on a 1080-square canvas gives 1080 / 2000 = 0.54, so the shorter side
        // spans the canvas.
        defaultScale = Math.min(ImageTransformer.canvasWidth, ImageTransformer.canvasHeight) / (float) minSize;

        matrix.postScale(defaultScale, defaultScale, ImageTransformer.canvasWidth / 2, ImageTransformer.canvasHeight / 2);

        // The totals are zeroed here, so setSourceSize discards all earlier gestures and flips.
        baseRotation = 0;
        rotation = 0;
        translateX = 0;
        translateY = 0;
        // The fit scale is computed from the ratio stored at this moment. setRatio alone does not
        // touch the matrix, so a new ratio takes effect only on the next setSourceSize.
        scale = fitter.calculateFitScale(0, w / (float) h, false, ratio);
        matrix.postScale(scale, scale, ImageTransformer.canvasWidth / 2, ImageTransformer.canvasHeight / 2);
    }

    public void copyMatrixTo(final Matrix m) {
        m.set(matrix);
    }

    /**
     * Keys must match saveState. A missing ratio key falls back to code 0, RATIO_1X1, not to the
     * current ratio. viewWidth and viewHeight are not restored.
     */
    public void restoreState(final Bundle in) {
        defaultScale = in.getFloat("defaultScale", defaultScale);
        scale = in.getFloat("scale", scale);
        rotation = in.getFloat("rotation", rotation);
        baseRotation = in.getFloat("baseRotation", baseRotation);
        translateX = in.getFloat("tx", translateX);
        translateY = in.getFloat("ty", translateY);
        ratio = AspectRatio.fromValue(in.getInt("aspectRatio", 0));
        final float[] mv = in.getFloatArray("transformationMatrix");
        matrix.setValues(mv);
    }

    /**
     * viewWidth and viewHeight are not copied, so getAspect and the size getters still report this
     * instance's own source size.
     */
    public void copyFrom(final ImageTransform from) {
        defaultScale = from.defaultScale;
        scale = from.scale;
        rotation = from.rotation;
        baseRotation = from.baseRotation;
        matrix.set(from.matrix);
        ratio = from.ratio;
        translateX = from.translateX;
        translateY = from.translateY;
    }

    public void setRatio(final AspectRatio ratio) {
        this.ratio = ratio;
    }

    /**
     * Mirrors across the canvas's vertical center line. No field records the flip; only the matrix
     * and its saved values carry it.
     */
    public void flipHorizontal() {
        matrix.postScale(-1, 1, ImageTransformer.canvasWidth / 2, ImageTransformer.canvasHeight / 2);
    }

    public void setDefaultScale(final float defaultScale) {
        this.defaultScale = defaultScale;
    }

    public Matrix copyMatrix() {
        final Matrix m = new Matrix();
        copyMatrixTo(m);
        return m;
    }

    /**
     * Returns the live matrix, so any change the caller makes alters this transform directly.
     */
    @SuppressWarnings("UnusedDeclaration")
    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isIdentity() {
        return !(rotation != 0 || translateX != 0 || translateY != 0);
    }

    /**
     * Equality and hashCode use only the ratio and the matrix. Transforms reached by different
     * gesture sequences compare equal when their matrices match exactly.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ImageTransform that = (ImageTransform) o;

        if (ratio != that.ratio) return false;
        return matrix != null ? matrix.equals(that.matrix) : that.matrix == null;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getAspect() {
        // Returns 0 until setSourceSize has given both sides a nonzero size.
        return viewWidth != 0 && viewHeight != 0 ? viewWidth / viewHeight : 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getWidth() {
        return viewWidth;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getHeight() {
        return viewHeight;
    }

    @Override
    public int hashCode() {
        int result = ratio != null ? ratio.hashCode() : 0;
        result = 31 * result + (matrix != null ? matrix.hashCode() : 0);
        return result;
    }

    public float getDefaultScale() {
        return defaultScale;
    }

    public float getScale() {
        return scale;
    }

    public float getRotation() {
        return rotation;
    }

    public float getBaseRotation() {
        return baseRotation;
    }

    public AspectRatio getRatio() {
        return ratio;
    }

    public Bundle saveState() {
        final Bundle b = new Bundle();
        b.putFloat("defaultScale", defaultScale);
        b.putFloat("scale", scale);
        b.putFloat("rotation", rotation);
        b.putFloat("baseRotation", baseRotation);
        b.putFloat("tx", translateX);
        b.putFloat("ty", translateY);
        b.putInt("aspectRatio", ratio.getValue());

        // The matrix is stored as its nine getValues entries, the form restoreState feeds back
        // through setValues.
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        b.putFloatArray("transformationMatrix", matrixValues);

        return b;
    }

}
