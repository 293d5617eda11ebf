/*
 * Queues empty messages on a main-looper Handler and reports whether any is still queued, so
 * callers can test whether a delay window is open.
 */
package com.vk.snapster.android.core;

import android.os.Handler;
import android.os.Looper;

public class Debouncer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delayMillis;

    public Debouncer(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Each call adds a message and removes none, so isPending stays true until the last queued one
     * is delivered.
     */
    public synchronized void schedule(long delayMillis) {
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }

    public synchronized boolean isPending() {
        return handler.hasMessages(0);
    }

    public synchronized void restart() {
        schedule(delayMillis);
    }
}
