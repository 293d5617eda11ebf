/*
 * Bitmap helpers: aspect ratio, resizing, drawing an image through a transform matrix into an
 * output sized by ImageState, loading a downscaled file through Fresco, and painting a fixed color
 * palette. loadScaledBitmap blocks its caller until RenderCallback fills a shared result reference
 * and clears a shared pending flag under a shared lock. The palette helpers build int color
 * arrays, which drawColorStrip paints as equal cells.
 */
package com.vk.snapster.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Pair;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.vk.jni.Native;
import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.imageeditor.transform.ImageTransformer;
import com.vk.snapster.android.core.Logger;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class BitmapUtils {
    /**
     * Shared filtering Paint used by drawTransformed, so scaled drawing is bilinear-smoothed.
     */
    public static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public static float aspectRatio(Bitmap image) {
        // Width over height, e.g. 1080×720 gives 1.5; 0 for a null or recycled bitmap, so callers
        // must treat 0 as no image.
        return image != null && !image.isRecycled() ? (float) image.getWidth() / (float) image.getHeight() : 0;
    }

    public static Bitmap createGradientStrip() {
        // 640×120 palette in four 30-px rows: two rows of three 213-px hue strips, then a warm row
        // and a grayscale row across the full width.
        Bitmap gradient = Bitmap.createBitmap(640, 120, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(gradient);

        // Hue positions step by about a sixth of the circle: about 0, 61, 119, 180, 241 and 302
        // degrees.
        int[] lightColors = hueGradientColors(0.0f);
        int[] lightGreenColors = hueGradientColors(0.17f);
        int[] darkGreenColors = hueGradientColors(0.33f);
        int[] lightPurpleColors = hueGradientColors(0.5f);
        int[] darkPurpleColors = hueGradientColors(0.67f);
        int[] darkRedColors = hueGradientColors(0.84f);
        int[] grayscaleColors = fadeColors(21);
        int[] warmColors = warmGradientColors(21);

        drawColorStrip(canvas, 0, 0, 213, 30, lightColors);
        drawColorStrip(canvas, 213, 0, 426, 30, lightGreenColors);
        // Ends at 639, but drawColorStrip's rounded step makes the last cell reach 643, so the
        // strip still fills to the bitmap edge.
        drawColorStrip(canvas, 426, 0, 639, 30, darkGreenColors);
        drawColorStrip(canvas, 0, 30, 213, 60, lightPurpleColors);
        drawColorStrip(canvas, 213, 30, 426, 60, darkPurpleColors);
        drawColorStrip(canvas, 426, 30, 639, 60, darkRedColors);
        drawColorStrip(canvas, 0, 60, 640, 90, warmColors);
        drawColorStrip(canvas, 0, 90, 640, 120, grayscaleColors);

        return gradient;
    }

    public static Bitmap resizeBitmap(final Bitmap source, final int size, final boolean keepConfig) {
        Bitmap result;
        if (source == null) {
            Logger.log("BitmapUtils", "Image cannot be resized, because it's null");
            result = null;
        } else {
            // Fits the longer side to size: 4000×3000 with size 1000 gives scale 0.25 and
            // 1000×750; smaller sources are scaled up.
            float scale = Math.min((float) size / source.getWidth(), (float) size / source.getHeight());
            try {
                if (keepConfig) {
                    result = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * scale), (int) (source.getHeight() * scale), true);
                } else {
                    result = Bitmap.createBitmap((int) (source.getWidth() * scale), (int) (source.getHeight() * scale), Bitmap.Config.ARGB_8888);
                    // A blank ARGB_8888 bitmap of the new size is passed together with the source
                    // to Native.a.
                    Native.a(source, result);
                }
            } catch (Throwable t) {
                Logger.logThrowable("BitmapUtils", t);
                // Any failure, including running out of memory, returns the unscaled source, so
                // callers cannot rely on the result's size.
                result = source;
            }
        }
        return result;
    }

    public static Bitmap drawTransformed(Bitmap image, Bitmap canvas, AspectRatio aspectRatio, Matrix matrix) {
        // Works on a copy so the caller's matrix stays unchanged.
        Matrix matrixSaved = new Matrix(matrix);
        int size = canvas.getWidth();
        float scale = size / (float) ImageTransformer.canvasWidth;
        // Maps the ImageTransformer.canvasWidth space onto the target. If that width were 1000 and
        // size 2000, translating by 500 and then scaling by 2 about 1000 sends 0 to 0 and 1000 to
        // 2000.
        float translate = (size - ImageTransformer.canvasWidth) / 2;
        matrixSaved.postTranslate(translate, translate);
        matrixSaved.postScale(scale, scale, size / 2, size / 2);

        // A ratio above 0.8 shifts the image up by the padding, below 0.8 shifts it left, and
        // exactly 0.8 adds no shift.
        if (aspectRatio.ratioValue() > 0.8f) {
            matrixSaved.postTranslate(0, -size * aspectRatio.paddingFraction());
        } else if (aspectRatio.ratioValue() < 0.8f) {
            matrixSaved.postTranslate(-size * aspectRatio.paddingFraction(), 0);
        }

        Canvas c = new Canvas(canvas);
        c.drawBitmap(image, matrixSaved, paint);
        // Draws into the passed bitmap and returns that same bitmap.
        return canvas;
    }

    public static Bitmap renderWithState(Bitmap image, AspectRatio aspectRatio, int size, Matrix matrix) {
        // drawTransformed takes its scale from this bitmap's width.
        Pair<Integer, Integer> wh = ImageState.getOutputSize(size, aspectRatio);
        Bitmap result = Bitmap.createBitmap(wh.first, wh.second, Bitmap.Config.ARGB_8888);
        drawTransformed(image, result, aspectRatio, matrix);
        return result;
    }

    public static Bitmap loadScaledBitmap(File photoFile, int width, int height) throws Exception {
        // Auto-rotate applies the file's orientation, and ResizeOptions lets the decoder
        // downsample toward width×height.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(photoFile)).setAutoRotateEnabled(true);
        requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        final ImageRequest request = requestBuilder.build();
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null);
        AtomicReference<Bitmap> resultRef = new AtomicReference<>();
        Object lock = new Object();
        AtomicBoolean pending = new AtomicBoolean(true);

        RenderCallback callback = new RenderCallback(resultRef, lock, pending);

        // With the caller-thread executor the callback can run inside subscribe itself when the
        // result is already available, which is why pending is checked before waiting.
        dataSource.subscribe(
                callback,
                com.facebook.common.executors.CallerThreadExecutor.getInstance()
        );

        if (pending.get()) {
            try {
                synchronized (lock) {
                    // Rechecked under the lock: RenderCallback clears the flag and notifies under
                    // the same lock, so a notify that lands between the first check and wait is
                    // not missed.
                    if (pending.get()) {
                        // Waits at most 15 s; a timeout or an interrupt falls through to the null
                        // check.
                        lock.wait(15000);
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }

        // Null after a failure, a timeout or an interrupt.
        if (resultRef.get() == null) {
            throw new Exception("Cannot render final image");
        }
        return resultRef.get();
    }

    private static void drawColorStrip(Canvas canvas, int fromX, int fromY, int toX, int toY, int[] colors) {
        Paint paint = new Paint();
        // Adding 1 keeps integer truncation from leaving a gap: 213 px over 7 colors gives step 31
        // and cells up to 217, and the strip drawn next to the right covers the overlap; 640 over
        // 21 also gives 31, and the cells past 640 are clipped.
        int step = ((toX - fromX) / colors.length) + 1;

        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(fromX + i * step, fromY, fromX + i * step + step, toY, paint);
        }
    }

    /**
     * @param pos градиент всех цветов от 0 до 1
     */
    private static int[] hueGradientColors(float pos) {
        // Scales pos from 0–1 to 0–360. Entries 0–2 pass 1 as the second argument with 0.4, 0.55
        // and 0.7 as the third; entry 3 passes 1 and 1; entries 4–6 pass 1 as the third argument
        // with 0.7, 0.55 and 0.4 as the second.
        float hue = pos * 360;
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            if (i < 3) {
                colors[i] = Native.a(hue, 1, i == 0 ? 0.4f : i == 1 ? 0.55f : 0.7f);
            } else if (i == 3) {
                colors[i] = Native.a(hue, 1, 1);
            } else {
                colors[i] = Native.a(hue, i == 4 ? 0.7f : i == 5 ? 0.55f : 0.4f, 1);
            }
        }
        return colors;
    }

    private static int[] fadeColors(int count) {
        int[] colors = new int[count];
        for (int i = 0; i < colors.length; i++) {
            // The third argument runs from 0 to 1 in equal steps, 0.05 for 21 colors; count must
            // be above 1, since 1 gives 0/0f, which is NaN.
            colors[i] = Native.a(1, 0, i / (float) (colors.length - 1));
        }
        return colors;
    }

    private static int clampColorChannel(float c) {
        // Maps 0–1 to 0–255 by truncation and clamps values outside that range: 1.17 gives 298,
        // clamped to 255.
        return Math.max(0, Math.min(255, (int) (c * 255)));
    }

    private static int[] warmGradientColors(int count) {
        int[] colors = new int[count];
        for (int i = 0; i < colors.length; i++) {
            // gray runs from about 0.12 to 0.78, red is scaled 1.5× and green 1.15×: the first
            // entry is (45, 35, 30) and the last about (255, 228, 198).
            float gray = 0.12f + (i / (float) (colors.length - 1)) * 0.65999997f;
            int alpha = 255;
            int r = clampColorChannel(gray * 1.5f);
            int g = clampColorChannel(gray * 1.15f);
            int b = clampColorChannel(gray);
            colors[i] = Color.argb(alpha, r, g, b);
        }
        return colors;
    }
}
