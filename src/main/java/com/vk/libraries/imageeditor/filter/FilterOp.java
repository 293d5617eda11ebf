package com.vk.libraries.imageeditor.filter;

import android.graphics.Bitmap;

/**
 * One step of a filter chain: it works on the bitmap in place, at its intensity (0 leaves the
 * picture, 1 applies the whole step).
 */
public abstract class FilterOp {

    protected float intensity = 1f;

    public void setIntensity(final float intensity) {
        this.intensity = intensity;
    }

    public abstract void apply(Bitmap bitmap);

    /**
     * result = original + (result - original) * amount, per channel, in place in result.
     */
    protected static void blend(final Bitmap original, final Bitmap result, final float amount) {
        final int w = result.getWidth();
        final int h = result.getHeight();
        final int[] a = new int[w * h];
        final int[] b = new int[w * h];
        original.getPixels(a, 0, w, 0, 0, w, h);
        result.getPixels(b, 0, w, 0, 0, w, h);
        for (int i = 0; i < b.length; i++) {
            int out = b[i] & 0xFF000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                final int from = (a[i] >> shift) & 0xFF;
                final int to = (b[i] >> shift) & 0xFF;
                out |= Math.round(from + (to - from) * amount) << shift;
            }
            b[i] = out;
        }
        result.setPixels(b, 0, w, 0, 0, w, h);
    }

}
