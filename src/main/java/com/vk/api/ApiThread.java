/*
 * Keeps one background looper thread and its handler; runnables given to post or postDelayed run
 * on that thread in queue order.
 */
package com.vk.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The one looper thread that API requests are started from and their listeners are called on.
 */
public final class ApiThread {
    private static final HandlerThread thread = startThread();

    /**
     * Must follow thread, since static fields initialise in order; getLooper waits until the
     * started thread has its looper.
     */
    private static final Handler handler = new Handler(thread.getLooper());

    private ApiThread() {
    }

    private static HandlerThread startThread() {
        HandlerThread apiThread = new HandlerThread("VKApi");
        apiThread.start();
        return apiThread;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static boolean isCurrentThread() {
        return Looper.myLooper() == thread.getLooper();
    }
}
