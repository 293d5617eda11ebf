/*
 * Sends every touch event to a platform ScaleGestureDetector and a platform GestureDetector, and
 * forwards their pinch, scroll and fling callbacks to the inherited listener. Each callback checks
 * for a null listener, so events are dropped until setListener is called.
 */
package com.vk.libraries.imageeditor.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Pinch gives onScale with the factor since the previous step and its focus; a one-finger move
 * gives onDrag with its step; a fling gives onFling.
 */
public class ScalingGestureDetector extends TouchGestureDetector {

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ScalingGestureDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (listener != null) {
                    listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (listener != null) {
                    // GestureDetector reports previous minus current position, so the values are
                    // negated. A finger moving 10 px right arrives as distanceX -10 and is sent as
                    // onDrag(10, …).
                    listener.onDrag(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener != null) {
                    // The position passed is that of e2, the event that ended the fling.
                    listener.onFling(velocityX, velocityY, e2.getX(), e2.getY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean isInProgress() {
        // Only the pinch detector counts; a drag or fling is not reported as in progress.
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, whatever either returns.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
