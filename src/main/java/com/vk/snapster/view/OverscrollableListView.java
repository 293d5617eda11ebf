/*
 * Extends VkListView to track a pull-down overscroll at the top of the list and report it to an
 * OverscrollListener. The touch handlers track the active pointer and last Y only while a listener
 * is set. When a move happens while the list cannot scroll up, the move's delta is added to
 * currentOverscroll, which is clamped at 0 or below, and the event is consumed. updateOverscroll
 * derives a velocity from the change since its previous call and reports both values to the
 * listener. An up or cancel event resets the state and notifies the listener, and any exception in
 * the touch path is swallowed, returning false.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

public class OverscrollableListView extends VkListView {

    /**
     * Overscroll change in pixels per millisecond, truncated to int. It is positive while the
     * overscroll grows more negative, that is, while the user pulls further down.
     */
    private int velocity;

    /**
     * -1 marks that there is no previous sample, so the first update after a reset skips the
     * velocity calculation.
     */
    private long lastAnimationTime = -1;

    private boolean overscrollEnabled = true;

    private OverscrollListener scrollListener;

    /**
     * Touch handling clamps this to 0 or below, but setCurrentOverscroll stores any value it is
     * given.
     */
    private int currentOverscroll = 0;

    private float lastTouchY;

    private int touchSlop;

    private int lastOverscroll;

    private int activePointerId;

    public OverscrollableListView(Context context) {
        super(context);
        initTouchSlop();
    }

    public OverscrollableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    /**
     * If the tracked pointer is missing from the event, falls back to the first pointer and resets
     * lastTouchY to its Y. The next delta then starts from zero instead of jumping.
     */
    private int getPointerIndex(MotionEvent ev) {
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex == -1) {
            lastTouchY = ev.getY();
            activePointerId = ev.getPointerId(0);
            return 0;
        }
        return pointerIndex;
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void updateOverscroll() {
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        if (lastAnimationTime != -1) {
            long timeDelta = currentTime - lastAnimationTime;
            // Velocity is recomputed only when more than 10 ms have passed since the last sample.
            // For example, overscroll moving from -10 to -40 over 15 ms gives (-10 - -40) / 15 =
            // 2. Shorter gaps keep the old velocity but still move the baseline forward.
            if (currentTime - lastAnimationTime > 10) {
                setVelocity((int) ((lastOverscroll - getCurrentOverscroll()) / (float) timeDelta));
            }
        }
        lastOverscroll = getCurrentOverscroll();
        lastAnimationTime = currentTime;
        if (scrollListener != null)
            scrollListener.onOverscroll(getCurrentOverscroll(), getVelocity());
    }

    /**
     * The listener is told before the fields are cleared. Clearing lastAnimationTime makes the
     * next sample start fresh.
     */
    private void resetOverscroll() {
        if (scrollListener != null)
            scrollListener.onOverscrollReset();
        lastAnimationTime = -1;
        currentOverscroll = 0;
        velocity = 0;
    }

    private int getCurrentOverscroll() {
        return currentOverscroll;
    }

    private void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    /**
     * Returns overscrollEnabled. When it is false, move events skip the overscroll logic and go
     * straight to the list.
     */
    public boolean resetDataChanged() {
        return overscrollEnabled;
    }

    public boolean isAtTop() {
        // A direction of -1 checks upward scrolling, so this is true when the list cannot scroll
        // any further up.
        return !ViewCompat.canScrollVertically(this, -1);
    }

    public int getVelocity() {
        return velocity;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        if (scrollListener == null) {
            result = super.onInterceptTouchEvent(event);
        } else {
            try {
                final int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        lastTouchY = event.getY();
                        activePointerId = event.getPointerId(0);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Here only moves beyond touchSlop advance lastTouchY. Whether to
                        // intercept is still decided by the superclass.
                        if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                            final float y = event.getY(getPointerIndex(event));
                            final int yDiff = (int) Math.abs(y - lastTouchY);
                            if (yDiff > touchSlop) {
                                lastTouchY = y;
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        resetOverscroll();
                        activePointerId = MotionEvent.INVALID_POINTER_ID;
                        break;
                    }
                }
                result = super.onInterceptTouchEvent(event);
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (scrollListener == null) {
            result = super.onTouchEvent(event);
        } else {
            try {
                // A down event with edge flags set is skipped entirely, and the method returns
                // false.
                if (!(event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0)) {
                    final int action = event.getAction();
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: {
                            lastTouchY = event.getY();
                            activePointerId = event.getPointerId(0);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            final float y = event.getY(getPointerIndex(event));
                            // The delta is positive when the finger moves up and negative when it
                            // moves down. For example, going from y 300 to y 320 gives -20.
                            final int yDiff = (int) (lastTouchY - y);
                            lastTouchY = y;
                            if (!resetDataChanged()) {
                                return super.onTouchEvent(event);
                            }
                            // Overscroll begins only at the top on a downward move. It continues
                            // while any overscroll remains, so an upward move can shrink it. For
                            // example, -50 plus an upward 20 gives -30, and a move that would pass
                            // 0 is clamped to 0.
                            if (isAtTop() && (yDiff < 0 || currentOverscroll < 0)) {
                                // setCurrentOverscroll already calls updateOverscroll, so the
                                // listener is notified from both that call and the next line.
                                setCurrentOverscroll(Math.min(0, getCurrentOverscroll() + yDiff));
                                updateOverscroll();
                                return true;
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP: {
                            resetOverscroll();
                            activePointerId = MotionEvent.INVALID_POINTER_ID;
                            break;
                        }
                    }
                    result = super.onTouchEvent(event);
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    public void setCurrentOverscroll(int overscroll) {
        currentOverscroll = overscroll;
        updateOverscroll();
    }

    public void setIsOverscrollEnabled(boolean enable) {
        overscrollEnabled = enable;
    }

    /**
     * Setting the listener also reports the current state once. A null listener makes both touch
     * handlers delegate straight to the superclass.
     */
    public void setOnScrollListener(OverscrollListener scrollListener) {
        this.scrollListener = scrollListener;
        updateOverscroll();
    }
}
