/*
 * Image-pipeline postprocessor that applies a wrapper's preset to each bitmap in place through
 * ImageRenderer. The pipeline identifies it by the cache key given at construction, which is also
 * its name.
 */
package com.vk.api.model;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.vk.libraries.imageeditor.ImageRenderer;

class FilterBitmapConsumer extends BasePostprocessor {
    final ApiFilterWrapper wrapper;
    final CacheKey cacheKey;

    FilterBitmapConsumer(ApiFilterWrapper wrapper, CacheKey cacheKey) {
        this.wrapper = wrapper;
        this.cacheKey = cacheKey;
    }

    @Override
    public void process(Bitmap sourceBitmap) {
        // Reads wrapper.preset when each bitmap is processed, so a preset swapped in after
        // construction is the one applied, while the cache key stays unchanged.
        ImageRenderer.applyFilter(wrapper.preset, 1f, sourceBitmap, true);
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return cacheKey;
    }

    @Override
    public String getName() { return cacheKey.toString(); }
}
