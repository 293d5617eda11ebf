/*
 * Base for tasks that post themselves to a main-looper Handler after a delay; when started through
 * startDelayed, run() executes on the main thread.
 */
package com.vk.snapster.android.core.tasks;

import android.os.Handler;
import android.os.Looper;

import com.vk.looper.LooperThread;

public abstract class DelayedRunnable implements Runnable {

    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    private final static LooperThread backgroundExecutor = new LooperThread("VkRunnableBackground");

    public void startDelayed(long delayMillis) {
        mainHandler.postDelayed(this, delayMillis);
    }
}
