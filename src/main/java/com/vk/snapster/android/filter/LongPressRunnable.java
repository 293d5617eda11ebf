/*
 * A runnable that LongPressTouchListener posts 200 ms after touch down. If it fires, it forwards
 * to the listener's onLongPress when a listener was given.
 */
package com.vk.snapster.android.filter;

class LongPressRunnable implements Runnable {
    final LongPressTouchListener detector;

    LongPressRunnable(LongPressTouchListener detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        if (detector.listener != null) {
            detector.listener.onLongPress();
        }
    }
}
