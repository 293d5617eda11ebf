/*
 * Produces the final edited photo file. renderFinal reads the source's dimensions and requests a
 * decode through Fresco with HiresRenderProcessor as postprocessor. It then blocks its thread
 * until BitmapResultSubscriber has saved a JPEG or 30 seconds pass. The postprocessor uses
 * applyFilter to pass an ApiFilter's values for a bitmap to Native.a. isLowMemory picks the
 * smaller output size here and the lookup-bitmap path in FilterChainFactory.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.facebook.imageutils.BitmapUtil;
import com.vk.api.model.ApiFilter;
import com.vk.jni.Native;
import com.vk.snapster.android.core.Logger;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ImageRenderer {

    private static Postprocessor createHiresProcessor(final ImageState state, final int maxSize) {
        return new HiresRenderProcessor(state, maxSize);
    }

    /**
     * Writes JPEG at quality 88 into a new file obtained from FileUtils.
     */
    public static File saveBitmapToFile(final Bitmap bmp) throws IOException {
        final File outFile = FileUtils.newPhotoFile();
        final FileOutputStream out = new FileOutputStream(outFile);
        bmp.compress(Bitmap.CompressFormat.JPEG, 88, out);
        out.close();
        return outFile;
    }

    public static File renderFinal(final ImageState state) throws Exception {
        // The pipeline's memory caches are cleared and a collection requested so the large decode
        // starts with cached bitmaps released.
        System.gc();
        Fresco.getImagePipeline().clearMemoryCaches();

        final int maxSize;
        if (isLowMemory()) {
            maxSize = 1080;
        }
        else {
            maxSize = 1440;
        }

        final FileInputStream dimIn = new FileInputStream(state.getSourceFile());
        final Pair<Integer, Integer> sz;
        try {
            sz = BitmapUtil.decodeDimensions(dimIn);
        } finally {
            dimIn.close();
        }
        Logger.log("ImageEditor", "Original size: " + sz.first + "x" + sz.second);

        final ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(state.getSourceFile()))
                .setAutoRotateEnabled(true).setPostprocessor(createHiresProcessor(state, maxSize));
        // Sources larger than twice the output side are downsampled at decode. With maxSize 1440,
        // a 4000x3000 photo exceeds 2880 and gets 2880x2880 resize options, while a 2800x2100
        // photo decodes at full size.
        if (sz.first > maxSize * 2 || sz.second > maxSize * 2)
            request.setResizeOptions(new ResizeOptions(maxSize * 2, maxSize * 2));

        final DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request.build(), null);
        final AtomicReference ref = new AtomicReference();
        final Object lock = new Object();
        // The flag starts true and means still running; the subscriber clears it on success and on
        // failure.
        final AtomicBoolean doneFlag = new AtomicBoolean(true);
        final BitmapResultSubscriber dataSubscriber = new BitmapResultSubscriber(ref, lock, doneFlag);
        // CallerThreadExecutor runs the subscriber callbacks directly on whichever thread delivers
        // the result, with no extra thread hop.
        dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());

        // Wait for the subscriber to finish, at most 30 seconds
        final long deadline = System.currentTimeMillis() + 30 * 1000;
        try {
            synchronized (lock) {
                long remaining;
                // The flag is rechecked after each wakeup and the wait shrinks to the time left. A
                // spurious wakeup therefore neither ends the wait early nor extends it past the
                // deadline.
                while (doneFlag.get() && (remaining = deadline - System.currentTimeMillis()) > 0) {
                    lock.wait(remaining);
                }
            }
        } catch (final InterruptedException ignored) {
        }

        // A timeout, an interrupt before completion, a pipeline failure or a save error can each
        // leave the reference empty and end in this exception.
        if (ref.get() == null) {
            throw new Exception("Cannot render final image");
        }

        return (File)ref.get();
    }

    public static void applyFilter(ApiFilter filter, float intensity, Bitmap bitmap, boolean original) {
        // Sharpness is rescaled for the bitmap's dimensions before use. The boolean passed next is
        // true only when the longer side exceeds 600.
        final float scaledSharpness = ApiFilter.scaleForDisplay(filter.getSharpnessValue(), bitmap.getWidth(), bitmap.getHeight());
        // With original set, vignette, sharpness, enhance and grain are passed as 0. Color
        // preferences, tone values, intensity and curve points still pass through unchanged.
        Native.a(bitmap,
                Math.max(bitmap.getWidth(), bitmap.getHeight()) > 600,
                filter.getColorPreferences(),
                filter.getBrightnessValue(),
                filter.getContrastValue(),
                filter.getSaturationValue(),
                filter.getFadeValue(),
                filter.getTemperatureValue(),
                filter.getTintValue(),
                original ? 0f : filter.getVignetteValue(),
                original ? 0f : scaledSharpness,
                original ? 0f : filter.getEnhance(),
                original ? 0f : filter.getGrainValue(),
                intensity,
                filter.getRedPoints(),
                filter.getGreenPoints(),
                filter.getBluePoints(),
                filter.getRgbPoints()
        );
    }

    public static boolean isLowMemory() {
        // Either condition alone marks the device as low-memory: a max texture size of at most
        // 2048, or a shorter screen side under 720.
        return ScreenUtils.getMaxTextureSize() <= 2048 ||
                ScreenUtils.getMinScreenSize() < 720;
    }

}
