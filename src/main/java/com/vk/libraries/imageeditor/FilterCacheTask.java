/*
 * Background job that fills FilterLutCache's shared cache for one preference list. A later
 * getFilteredBitmap call with an equal list then finds the variant already built.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;

import com.vk.jni.Native;

import java.util.List;

final class FilterCacheTask implements Runnable {

    final List filters;

    FilterCacheTask(final List filters) {
        this.filters = filters;
    }

    @Override
    public void run() {
        final String key = FilterLutCache.buildCacheKey(filters);

        final Bitmap filteredBitmap = FilterLutCache.cache.getCached(key);
        // A missing or recycled entry is rebuilt from a fresh mutable copy of the original
        // resource; an existing valid entry is left untouched.
        if (filteredBitmap == null || filteredBitmap.isRecycled()) {
            final Bitmap newBitmap = FilterLutCache.copyOriginal();
            Native.a(newBitmap, FilterLutCache.getLookupBitmap(), filters);

            FilterLutCache.cache.putCached(key, newBitmap);
        }
    }

}
