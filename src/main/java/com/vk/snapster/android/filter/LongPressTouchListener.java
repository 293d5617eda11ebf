/*
 * Turns raw touches on a view into long-press, click and release callbacks. Touch down posts
 * LongPressRunnable with a 200 ms delay. Moving past touchSlop, lifting the finger or a cancel
 * removes it before it fires. On up or cancel, a quick still tap first produces onClick, and
 * onRelease always follows.
 */
package com.vk.snapster.android.filter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.vk.snapster.android.core.ScreenUtils;

/**
 * Reports long press, click and release of a touch to a {@link LongPressCallback}.
 */
public class LongPressTouchListener implements View.OnTouchListener {

    /**
     * This is computed once when the class loads. If App.getAppContext is still null then, dpToPx
     * returns 0, so any movement cancels the long press and no click can pass the strict less-than
     * check.
     */
    private static final float touchSlop = ScreenUtils.dpToPx(5);
    final LongPressCallback listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable longPressRunnable = new LongPressRunnable(this);
    private float downX;
    private float downY;
    private long downTime;

    public LongPressTouchListener(LongPressCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downTime = System.currentTimeMillis();
            // Removing the runnable first means repeated downs leave only one long press pending.
            handler.removeCallbacks(longPressRunnable);
            handler.postDelayed(longPressRunnable, 200);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Movement past the slop only cancels the long press; the click check on up measures
            // from the down point again.
            if (Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop) {
                handler.removeCallbacks(longPressRunnable);
            }
        } else if (MotionEvent.ACTION_UP == action|| MotionEvent.ACTION_CANCEL == action) {
            handler.removeCallbacks(longPressRunnable);
            if (listener != null) {
                // A click needs an up (not a cancel) within 200 ms of the down and within the slop
                // on both axes. For example, an up after 150 ms and 2 px away clicks, while one
                // after 250 ms does not.
                if (MotionEvent.ACTION_UP == action && System.currentTimeMillis() - downTime < 200
                        && Math.abs(downX - event.getX()) < touchSlop
                        && Math.abs(downY - event.getY()) < touchSlop) {
                    listener.onClick();
                }
                // onRelease follows every up or cancel, whether or not a long press or click was
                // reported.
                listener.onRelease();
            }
        }
        // Every event is consumed, so the view's own click and long-click handling never receives
        // it.
        return true;
    }
}
