/*
 * Wraps the support LruCache for bitmaps keyed by string. Its size function charges each bitmap a
 * fixed one megabyte whatever its pixel size, so maxSize acts as a budget split into one-megabyte
 * slots.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    // Every entry counts as one megabyte
    protected int sizeOfEntry(final String key, final Bitmap value) {
        return 1024 * 1024;
    }

    public Bitmap getCached(final String key) {
        return get(key);
    }

    public void putCached(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    @Override
    protected int sizeOf(final String s, final Bitmap bitmap) {
        return sizeOfEntry(s, bitmap);
    }

}
