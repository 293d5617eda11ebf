/*
 * Fresco subscriber for loadScaledBitmap: it copies the decoded bitmap into resultRef, then, on
 * success and failure alike, clears the shared flag and wakes the waiter under the shared lock.
 */
package com.vk.snapster.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.vk.snapster.android.core.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

final class RenderCallback extends BaseBitmapDataSubscriber {

    final AtomicReference resultRef;
    final Object lock;
    /**
     * True while loadScaledBitmap should keep waiting; both callbacks set it to false.
     */
    final AtomicBoolean finished;

    RenderCallback(AtomicReference resultRef, Object lock, AtomicBoolean finished) {
        this.resultRef = resultRef;
        this.lock = lock;
        this.finished = finished;
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        try {
            // The pipeline's bitmap is only valid during this call, so it is copied into a new
            // ARGB_8888 bitmap. If drawing fails after allocation, resultRef keeps that blank
            // bitmap.
            resultRef.set(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
            Canvas canvas = new Canvas((Bitmap) resultRef.get());
            canvas.drawBitmap(bitmap, 0, 0, null);
        } catch (Throwable t) {
            Logger.logError(t);
        }
        synchronized (lock) {
            finished.set(false);
            lock.notifyAll();
        }
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        // Leaves resultRef null, which loadScaledBitmap turns into an exception.
        synchronized (lock) {
            finished.set(false);
            lock.notifyAll();
        }
    }

}
