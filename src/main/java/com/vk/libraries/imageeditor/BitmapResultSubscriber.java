/*
 * Receives the decoded bitmap from an image pipeline request and saves it as a JPEG, putting the
 * File in the shared reference. It then clears the running flag and wakes every thread waiting on
 * the shared lock. The caller owns the flag, lock and reference and waits until the flag turns
 * false.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.vk.snapster.android.core.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

final class BitmapResultSubscriber extends BaseBitmapDataSubscriber {

    final AtomicReference reference;
    final Object lock;
    final AtomicBoolean running;

    BitmapResultSubscriber(final AtomicReference reference, final Object lock, final AtomicBoolean running) {
        this.reference = reference;
        this.lock = lock;
        this.running = running;
    }

    @Override
    public void onNewResultImpl(@Nullable final Bitmap bitmap) {
        try {
            // A save error is only logged and leaves the reference unset, which the waiting caller
            // then treats as a failed render.
            reference.set(ImageRenderer.saveBitmapToFile(bitmap));
        }
        catch(final Throwable t) {
            Logger.logError(t);
        }

        // The flag is cleared while holding the lock, so a waiter that checks the flag and then
        // calls wait under the same lock cannot miss this notify.
        synchronized (lock) {
            running.set(false);
            lock.notifyAll();
        }
    }

    @Override
    public void onFailureImpl(final DataSource dataSource) {
        synchronized (lock) {
            running.set(false);
            lock.notifyAll();
        }
    }

}
