/*
 * Replaces every pixel's colour with a value read from a colour lookup bitmap and mixes it with
 * the original colour by intensity, keeping alpha. apply reads the lookup bitmap and the frame
 * into int arrays, scales each channel onto the table's level range, and asks sample for a
 * trilinear blend of the eight surrounding table cells.
 */
package com.vk.libraries.imageeditor.filter.effect;

import android.graphics.Bitmap;

import com.vk.jni.Native;
import com.vk.libraries.imageeditor.filter.FilterOp;

/**
 * Maps every colour through a lookup table in Native's layout (64 levels, 8x8 tiles of 64x64),
 * with trilinear interpolation, blended with the input by intensity.
 */
public class NativeLutFilterOp extends FilterOp {

    private final Bitmap lut;

    public NativeLutFilterOp(final Bitmap lut) {
        this.lut = lut;
    }

    @Override
    public synchronized void apply(final Bitmap bitmap) {
        if (lut == null || intensity <= 0) {
            return;
        }
        // The table is read again on every call, so changes to the lut bitmap show on the next
        // frame.
        final int size = Native.LUT_SIZE;
        final int[] table = new int[size * size];
        lut.getPixels(table, 0, size, 0, 0, size, size);

        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        final float[] c = new float[3];
        for (int i = 0; i < px.length; i++) {
            final int p = px[i];
            // Maps 0..255 onto 0..LUT_LEVELS-1 as a float: with 64 levels, 255 gives 63.0 and 128
            // gives about 31.62, whose fraction drives the interpolation.
            final float r = ((p >> 16) & 0xFF) * (Native.LUT_LEVELS - 1) / 255f;
            final float g = ((p >> 8) & 0xFF) * (Native.LUT_LEVELS - 1) / 255f;
            final float b = (p & 0xFF) * (Native.LUT_LEVELS - 1) / 255f;
            sample(table, r, g, b, c);
            // Alpha is carried over unchanged.
            int out = p & 0xFF000000;
            for (int k = 0; k < 3; k++) {
                final float from = ((p >> (16 - 8 * k)) & 0xFF);
                // Linear mix: from 100, lookup 200 and intensity 0.25 give 125; the clamp keeps
                // results in 0..255 when intensity exceeds 1. Shifts 16, 8 and 0 select red, green
                // and blue.
                out |= Math.max(0, Math.min(255, Math.round(from + (c[k] - from) * intensity))) << (16 - 8 * k);
            }
            px[i] = out;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static void sample(final int[] table, final float r, final float g, final float b, final float[] out) {
        final int r0 = (int) r, g0 = (int) g, b0 = (int) b;
        // The upper neighbour is capped at the last level, so a channel at its maximum never reads
        // past the table; its fraction is then 0.
        final int r1 = Math.min(r0 + 1, Native.LUT_LEVELS - 1);
        final int g1 = Math.min(g0 + 1, Native.LUT_LEVELS - 1);
        final int b1 = Math.min(b0 + 1, Native.LUT_LEVELS - 1);
        final float fr = r - r0, fg = g - g0, fb = b - b0;
        out[0] = out[1] = out[2] = 0;
        // Bits 0, 1 and 2 of corner choose the upper or lower red, green and blue level; the eight
        // weights sum to 1.
        for (int corner = 0; corner < 8; corner++) {
            final int ri = (corner & 1) != 0 ? r1 : r0;
            final int gi = (corner & 2) != 0 ? g1 : g0;
            final int bi = (corner & 4) != 0 ? b1 : b0;
            final float weight = ((corner & 1) != 0 ? fr : 1 - fr)
                    * ((corner & 2) != 0 ? fg : 1 - fg)
                    * ((corner & 4) != 0 ? fb : 1 - fb);
            if (weight == 0) {
                continue;
            }
            // Blue selects the tile and red and green the cell inside it: if LUT_TILES were 8 and
            // LUT_LEVELS 64, bi = 10, ri = 5 and gi = 7 would give x = 133 and y = 71.
            final int x = (bi % Native.LUT_TILES) * Native.LUT_LEVELS + ri;
            final int y = (bi / Native.LUT_TILES) * Native.LUT_LEVELS + gi;
            final int cell = table[y * Native.LUT_SIZE + x];
            out[0] += weight * ((cell >> 16) & 0xFF);
            out[1] += weight * ((cell >> 8) & 0xFF);
            out[2] += weight * (cell & 0xFF);
        }
    }

}
