/*
 * Keeps two decoded lookup resources in static fields and caches graded variants of one of them in
 * an LRU sized at 30 percent of the image loader's memory budget. getFilteredBitmap builds a
 * missing variant synchronously from a copy of the original. prefetch queues the same work on a
 * single background thread through FilterCacheTask. Both paths key entries with buildCacheKey, so
 * equal preference lists share one entry. Each resource bitmap is decoded again whenever it is
 * null or recycled.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vk.api.model.ApiColorPreference;
import com.vk.jni.Native;
import com.vk.libraries.imageloader.ImageLoaderBootstrap;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilterLutCache {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * If the budget is 100 MB in bytes, multiplying by 0.3 gives 31,457,280, which holds 30
     * one-megabyte entries.
     */
    static final BitmapLruCache cache = new BitmapLruCache((int) (ImageLoaderBootstrap.getMemoryBudget(App.getAppContext()) * 0.3f));

    private static Bitmap originalBitmap;
    private static Bitmap lookupBitmap;

    public static synchronized Bitmap getLookupBitmap() {
        if (lookupBitmap == null || lookupBitmap.isRecycled()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false keeps the decoded pixels identical to the resource instead of scaling
            // them for screen density.
            options.inScaled = false;
            lookupBitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.lookup_lab, options);
        }

        return lookupBitmap;
    }

    public synchronized static Bitmap getFilteredBitmap(final List<ApiColorPreference> colorPreferences) {
        final String key = buildCacheKey(colorPreferences);

        final Bitmap filteredBitmap;
        // EMPTY comes back when the native call in buildCacheKey yields a null or empty array. The
        // shared original is then returned without being copied or cached.
        if ("EMPTY".equals(key)) {
            filteredBitmap = getOriginalBitmap();
        }
        else {
            filteredBitmap = cache.getCached(key);

            if (filteredBitmap == null || filteredBitmap.isRecycled()) {
                final Bitmap newBitmap = copyOriginal();
                Native.a(newBitmap, getLookupBitmap(), colorPreferences);

                cache.putCached(key, newBitmap);
                return newBitmap;
            }
        }

        return filteredBitmap;
    }

    public static void prefetch(final List<ApiColorPreference> colorPreferences, boolean force) {
        // Unless forced, a prefetch is queued only while at least one more one-megabyte entry
        // still fits under maxSize.
        if (force || cache.maxSize() - cache.size() >= 1024 * 1024) {
            executor.submit(new FilterCacheTask(colorPreferences));
        }
    }

    public static String buildCacheKey(final List<ApiColorPreference> colorPreferences) {
        // Each float is rounded to three decimals, rounding halves down, and each is followed by a
        // comma. So 0.12345f contributes "0.123," and arrays that agree to three decimals share
        // one key.
        final float[] lut = Native.a(colorPreferences, 0, true);
        if (lut != null && lut.length != 0) {
            final StringBuilder sb = new StringBuilder();

            for (final float aLut : lut) {
                final BigDecimal bd = new BigDecimal(aLut).setScale(3, BigDecimal.ROUND_HALF_DOWN);
                sb.append(bd.toString());
                sb.append(",");
            }

            return sb.toString();
        }

        return "EMPTY";
    }

    public static void clearCache() {
        cache.evictAll();
    }

    private synchronized static Bitmap getOriginalBitmap() {
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            originalBitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.lookup, options);
        }

        return originalBitmap;
    }

    /**
     * Returns a mutable ARGB_8888 copy, so a variant is never built inside the shared original
     * bitmap.
     */
    synchronized static Bitmap copyOriginal() {
        return getOriginalBitmap().copy(Bitmap.Config.ARGB_8888, true);
    }

}
