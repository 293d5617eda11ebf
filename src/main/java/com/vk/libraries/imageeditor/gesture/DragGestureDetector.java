/*
 * Follows one pointer by its id and turns each move of it into a step held in delta, read by the
 * listener through getDelta during onScroll. Down starts tracking and zeroes delta. A lifted
 * secondary finger that was being followed hands tracking to another pointer. Up or cancel zeroes
 * delta and clears the id.
 */
package com.vk.libraries.imageeditor.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows one finger and reports, on each move, the step since the previous event.
 */
public class DragGestureDetector {

    private final GestureListener listener;
    /**
     * A single PointF is overwritten on every event, so a listener must read it during the
     * callback.
     */
    private final PointF delta = new PointF();
    private final PointF last = new PointF();
    /**
     * -1 means no pointer is followed.
     */
    private int pointerId = -1;

    public DragGestureDetector(Context context, GestureListener listener) {
        this.listener = listener;
    }

    /**
     * The increment since the previous move event.
     */
    public PointF getDelta() {
        return delta;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                pointerId = event.getPointerId(0);
                last.set(event.getX(), event.getY());
                delta.set(0, 0);
                return listener.onDown(this);
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(pointerId);
                // A move that does not contain the followed pointer is ignored.
                if (index < 0) {
                    return false;
                }
                delta.set(event.getX(index) - last.x, event.getY(index) - last.y);
                last.set(event.getX(index), event.getY(index));
                return listener.onScroll(this);
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The followed finger lifted: carry on with another one from where it is.
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == pointerId) {
                    // Takes index 1 when index 0 lifted, otherwise index 0. Resetting last
                    // prevents the next delta from jumping by the gap between the two fingers.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    pointerId = event.getPointerId(newIndex);
                    last.set(event.getX(newIndex), event.getY(newIndex));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                delta.set(0, 0);
                pointerId = -1;
                // onUp's result is not used; up and cancel always return true.
                listener.onUp(this);
                return true;
            }
        }
        return true;
    }
}
