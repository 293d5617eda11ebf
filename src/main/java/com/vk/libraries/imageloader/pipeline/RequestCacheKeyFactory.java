/*
 * Overrides Fresco's default key for postprocessed bitmaps so the key also carries the
 * postprocessor's own cache key and a filter name. Requests for one image with different
 * postprocessors therefore get separate memory cache entries.
 */
package com.vk.libraries.imageloader.pipeline;

import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

final class RequestCacheKeyFactory extends DefaultCacheKeyFactory {

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request) {
        // Without a postprocessable, key and filter stay null. If its getName() is empty, the class name
        // is used as the filter instead.
        CacheKey key = null;
        String filter = null;
        Postprocessor postprocessable = request.getPostprocessor();
        if (postprocessable != null) {
            key = postprocessable.getPostprocessorCacheKey();
            filter = TextUtils.isEmpty(postprocessable.getName())
                    ? postprocessable.getClass().getName()
                    : postprocessable.getName();
        }
        // The source URI passes through getCacheKeySourceUri before being turned into a string.
        // Resize, auto-rotate and decode options are part of the key too.
        return new BitmapMemoryCacheKey(getCacheKeySourceUri(request.getSourceUri()).toString(), request.getResizeOptions(),
                request.getAutoRotateEnabled(), request.getImageDecodeOptions(),
                key, filter);
    }
}
