/*
 * Runs as the image pipeline postprocessor for the final export. It redraws the full decoded photo
 * through the editor's transform into a bitmap shaped by the crop ratio, then applies the current
 * filter. process allocates the output at maxSize, and renderHires fills it through an
 * intermediate bitmap from the pipeline's factory. Each CloseableReference is closed in a finally
 * block. A null cache key keeps the pipeline from caching this postprocessed output.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Pair;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.Postprocessor;
import com.vk.jni.Native;
import com.vk.snapster.android.core.Logger;
import com.vk.snapster.util.BitmapUtils;

final class HiresRenderProcessor implements Postprocessor {

    final ImageState state;
    final int maxSize;

    HiresRenderProcessor(final ImageState state, final int maxSize) {
        this.state = state;
        this.maxSize = maxSize;
    }

    /**
     * The first argument is the decoded source and the second is the output bitmap that process
     * passes in.
     */
    private void renderHires(final Bitmap result, final Bitmap hires, final PlatformBitmapFactory pool) {
        final Pair<Integer, Integer> hiresSize;
        // The intermediate size is based on the source's longer side for square or landscape input
        // and its shorter side for portrait input. ImageState.getOutputSize then shapes it to the
        // crop ratio.
        if (BitmapUtils.aspectRatio(result) >= 1) {
            hiresSize = ImageState.getOutputSize(Math.max(result.getWidth(), result.getHeight()), this.state.getTransform().getRatio());
        } else {
            hiresSize = ImageState.getOutputSize(Math.min(result.getWidth(), result.getHeight()), this.state.getTransform().getRatio());
        }

        final CloseableReference<Bitmap> hiresRef = pool.createBitmap(hiresSize.first, hiresSize.second);
        try {
            final Bitmap hiresBitmap = hiresRef.get();
            Logger.log("ImageEditor", "Hires size: " + hiresBitmap.getWidth() + "x" + hiresBitmap.getHeight());
            final Matrix transform = state.getTransform().copyMatrix();
            // The transform is in preview-bitmap pixels, so it is pre-scaled by preview width over
            // source width. A 1080-wide preview and a 4320-wide source give 0.25, which maps
            // source pixels into preview space before the editor transform.
            final float ratio = state.getPreviewBitmap().getWidth() / (float)result.getWidth();
            transform.preScale(ratio, ratio);
            BitmapUtils.drawTransformed(result, hiresBitmap, state.getTransform().getRatio(), transform);
            Native.a(hiresBitmap, hires);
        } finally {
            // Closing in finally releases the intermediate even when drawing throws.
            CloseableReference.closeSafely(hiresRef);
        }
    }

    @Override
    public CloseableReference<Bitmap> process(final Bitmap hires, final PlatformBitmapFactory pool) {
        Logger.log("ImageEditor", "Decoded size: " + hires.getWidth() + "x" + hires.getHeight());
        final Pair<Integer, Integer> resultSize = ImageState.getOutputSize(maxSize, this.state.getTransform().getRatio());
        final CloseableReference<Bitmap> result = pool.createBitmap(resultSize.first, resultSize.second);
        try {
            final Bitmap resultBitmap = result.get();
            renderHires(hires, resultBitmap, pool);
            Logger.log("ImageEditor", "Result size: " + resultBitmap.getWidth() + "x" + resultBitmap.getHeight());
            final long v = System.currentTimeMillis();
            ImageRenderer.applyFilter(state.getFilter(), state.getFilterIntensity(), resultBitmap, false);
            Logger.log("ImageEditor", "Render time: " + (System.currentTimeMillis() - v) + "ms");
            // cloneOrNull gives the pipeline its own reference, and the finally block closes the
            // local one, so the output bitmap leaves with a single owner.
            return CloseableReference.cloneOrNull(result);
        } finally {
            CloseableReference.closeSafely(result);
        }
    }

    @Override
    public String getName() {
        return "final_render";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return null;
    }

}
