/*
 * Robolectric shadows that FilterRenderTest installs through @Config. MatrixCanvas first lets the
 * legacy canvas handle a matrix draw, then copies the source pixels into the canvas's target
 * bitmap by mapping each target pixel back through the inverse matrix. ReusingBitmapFactory
 * decodes as usual and then, when the options name an inBitmap, reconfigures that bitmap to the
 * decoded size and config, copies the pixels into it and returns it.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

/**
 * What the host's default (legacy) graphics leave out and the render path needs, as the device
 * does it: a bitmap drawn through a matrix lands in the target's pixels, and a decode into
 * inBitmap fills and returns that bitmap.
 */
public final class LegacyRaster {

    private LegacyRaster() {
    }

    @Implements(Canvas.class)
    public static class MatrixCanvas extends ShadowLegacyCanvas {

        @Implementation
        @Override
        protected void drawBitmap(final Bitmap bitmap, final Matrix matrix, final Paint paint) {
            // The legacy canvas's own handling runs first; the pixel copy below comes on top of
            // it.
            super.drawBitmap(bitmap, matrix, paint);
            // targetBitmap is a private field of the legacy canvas shadow, read by reflection; it
            // is null when the canvas has no bitmap to draw into.
            final Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
            final Matrix inverse = new Matrix();
            // A matrix that cannot be inverted, such as one with zero scale, leaves the target
            // unchanged.
            if (target == null || !matrix.invert(inverse)) {
                return;
            }
            final int w = target.getWidth(), h = target.getHeight();
            final int sw = bitmap.getWidth(), sh = bitmap.getHeight();
            final int[] src = new int[sw * sh];
            bitmap.getPixels(src, 0, sw, 0, 0, sw, sh);
            final int[] out = new int[w * h];
            target.getPixels(out, 0, w, 0, 0, w, h);
            final float[] pt = new float[2];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Each target pixel's centre is mapped back to the source and the containing
                    // source pixel is taken, without filtering; with a 2x scale, target x 3 has
                    // centre 3.5, maps to 1.75 and takes source x 1.
                    pt[0] = x + 0.5f;
                    pt[1] = y + 0.5f;
                    inverse.mapPoints(pt);
                    final int sx = (int) Math.floor(pt[0]), sy = (int) Math.floor(pt[1]);
                    // Target pixels that map outside the source keep their previous colour.
                    if (sx >= 0 && sy >= 0 && sx < sw && sy < sh) {
                        out[y * w + x] = src[sy * sw + sx];
                    }
                }
            }
            target.setPixels(out, 0, w, 0, 0, w, h);
        }
    }

    @Implements(BitmapFactory.class)
    public static class ReusingBitmapFactory extends ShadowBitmapFactory {

        @Implementation
        protected static Bitmap decodeStream(final InputStream is, final Rect outPadding, final BitmapFactory.Options opts) {
            final Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
            // Failed decodes, bounds-only decodes and decodes without options or an inBitmap are
            // returned unchanged.
            if (decoded == null || opts == null || opts.inBitmap == null || opts.inJustDecodeBounds) {
                return decoded;
            }
            final Bitmap reused = opts.inBitmap;
            final int w = decoded.getWidth(), h = decoded.getHeight();
            // The reused bitmap takes the decoded size and config before the pixels are copied, so
            // its dimensions match what was decoded.
            reused.reconfigure(w, h, decoded.getConfig());
            final int[] px = new int[w * h];
            decoded.getPixels(px, 0, w, 0, 0, w, h);
            reused.setPixels(px, 0, w, 0, 0, w, h);
            // Returning inBitmap itself gives the caller the same object it passed in, which the
            // render path relies on.
            return reused;
        }
    }
}
