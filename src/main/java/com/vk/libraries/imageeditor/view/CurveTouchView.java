/*
 * View that turns vertical drags into normalized offsets for a CurveDragListener. Each scroll step
 * sends an offset flagged false, and lifting the finger sends 0 flagged true.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vk.libraries.imageeditor.gesture.DragGestureDetector;
import com.vk.libraries.imageeditor.gesture.GestureListener;

class CurveTouchView extends View implements GestureListener {

    private final CurveDragListener dragListener;
    private final DragGestureDetector gestureDetector;

    public CurveTouchView(Context context, CurveDragListener curveDragListener) {
        super(context);
        dragListener = curveDragListener;
        gestureDetector = new DragGestureDetector(context, this);
    }

    @Override
    public boolean onScroll(DragGestureDetector detector) {
        // Screen y grows downward, so the delta is negated to make an upward drag raise the point.
        // Dividing by the height and then by 1.5 slows the movement: a 45 px upward drag in a 300
        // px view gives 45 / 300 / 1.5 = 0.1.
        dragListener.onDrag(-detector.getDelta().y / getHeight() / 1.5f, false);
        return true;
    }

    @Override
    public boolean onDown(DragGestureDetector detector) {
        return true;
    }

    @Override
    public void onUp(DragGestureDetector detector) {
        dragListener.onDrag(0.0f, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes every touch event, so the rest of each gesture reaches this
        // view.
        return true;
    }
}
