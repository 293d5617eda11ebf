/*
 * Handles touch on the image view by timing each press. Down records the position and time and
 * schedules a long-press runnable 200 ms later on the main looper. A move beyond the slop cancels
 * that runnable. Up or cancel cancels it and then chooses a click, or, on up only, a horizontal
 * swipe. After that, onRelease is always called when a callback is set.
 */
package com.vk.libraries.imageeditor.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.vk.snapster.android.filter.LongPressCallback;

/**
 * Touches on the image: a hold of 200 ms gives onLongPress, a short tap onClick, and every up or
 * cancel onRelease, as LongPressTouchListener does. A horizontal swipe goes to the
 * FilterSwipeListener.
 */
public class ImageGestureDetector implements View.OnTouchListener {

    private final LongPressCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Set even without a callback, so a press held this long never counts as a swipe.
            longPressed = true;
            if (callback != null) {
                callback.onLongPress();
            }
        }
    };
    private final float touchSlop;
    private final float swipeDistance;
    private FilterSwipeListener gestureListener;
    private float downX;
    private float downY;
    private long downTime;
    private boolean longPressed;

    public ImageGestureDetector(Context context, LongPressCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // The distances scale with density: at density 3, the slop is 15 px and the swipe distance
        // is 120 px.
        touchSlop = 5 * density;
        swipeDistance = 40 * density;
    }

    public void setGestureListener(FilterSwipeListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downTime = System.currentTimeMillis();
            longPressed = false;
            // Removing the runnable first leaves at most one long press pending.
            handler.removeCallbacks(longPressRunnable);
            handler.postDelayed(longPressRunnable, 200);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Measured from the down position, not from the previous move.
            if (Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop) {
                handler.removeCallbacks(longPressRunnable);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(longPressRunnable);
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // The click test runs first and also accepts a cancel; under 200 ms and within the
            // slop on both axes, it wins over a swipe.
            if (callback != null && System.currentTimeMillis() - downTime < 200
                    && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                callback.onClick();
            } else if (action == MotionEvent.ACTION_UP && !longPressed && gestureListener != null
                    && Math.abs(dx) > swipeDistance && Math.abs(dx) > Math.abs(dy)) {
                // A negative dx means the finger moved right to left, giving onNext.
                if (dx < 0) {
                    gestureListener.onNext();
                } else {
                    gestureListener.onPrevious();
                }
            }
            if (callback != null) {
                callback.onRelease();
            }
        }
        // Every event is consumed.
        return true;
    }
}
