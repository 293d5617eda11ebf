/*
 * Delayed task that holds only a weak reference to its target, so a queued task does not keep the
 * target alive.
 */
package com.vk.snapster.android.core.tasks;

import java.lang.ref.WeakReference;

public abstract class WeakRunnable<T0> extends DelayedRunnable {

    private final WeakReference<T0> targetRef;

    public WeakRunnable(T0 target) {
        targetRef = new WeakReference<>(target);
    }

    public abstract void onTargetReady(T0 target);

    @Override
    public void run() {
        // Null once the target has been collected; onTargetReady implementations must handle that.
        final T0 target = targetRef.get();
        onTargetReady(target);
    }
}
