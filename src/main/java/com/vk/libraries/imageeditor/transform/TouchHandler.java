package com.vk.libraries.imageeditor.transform;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vk.libraries.imageeditor.gesture.ScalingGestureDetector;
import com.vk.libraries.imageeditor.gesture.TouchGestureDetector;

/**
 * OnTouchListener and TouchGestureDetector.Listener implementation
 * for touch and gesture processing
 */
public class TouchHandler implements View.OnTouchListener, TouchGestureDetector.Listener {

    private final TouchGestureDetector gestureDetector;
    private final TransformListener listener;

    /**
     * Constructor of TouchHandler
     *
     * @param context  Context from view
     * @param listener callback for moves, scaling and touches
     */
    public TouchHandler(Context context, TransformListener listener) {
        // The detector calls back onDrag, onScale and onFling on this handler.
        gestureDetector = new ScalingGestureDetector(context);
        gestureDetector.setListener(this);
        this.listener = listener;
    }

    /**
     * Dispatches move event to listener
     *
     * @param dx offset in x
     * @param dy offset in y
     */
    public void dispatchMove(float dx, float dy) {
        listener.moveBy(dx, dy);
    }

    /**
     * Dispatches zoom event to listener
     *
     * @param dx     supplied dx
     * @param cx     x center of scaling
     * @param cy     y center of scaling
     */
    public void dispatchZoom(float dx, float cx, float cy) {
        listener.scaleAt(dx, cx, cy);
    }

    /**
     * Flings are ignored.
     */
    @Override
    public void onFling(float vx, float vy, float cx, float cy) {
    }


    @Override
    public void onDrag(float dx, float dy) {
        // Dispatch raw events if not in progress
        if (!gestureDetector.isInProgress())
            dispatchMove(dx, dy);
    }

    @Override
    public void onScale(float dx, float cx, float cy) {
        dispatchZoom(dx, cx, cy);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction() is compared unmasked, so only the first finger down and the last finger up
        // or a cancel match. Pointer events carry other codes.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                listener.onTouchDown();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // Cancel is treated as up, so the image is still fitted.
            case MotionEvent.ACTION_UP: {
                listener.onTouchUp();
                break;
            }
        }
        // Every event, including down and up, also reaches the detector after the listener.
        return gestureDetector.onTouchEvent(event);
    }
}
