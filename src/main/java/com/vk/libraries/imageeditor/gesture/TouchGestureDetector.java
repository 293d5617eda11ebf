package com.vk.libraries.imageeditor.gesture;

import android.view.MotionEvent;

/**
 * Turns touches into drags, scales and flings for a {@link Listener}.
 */
public abstract class TouchGestureDetector {

    public interface Listener {
        void onDrag(float dx, float dy);

        void onScale(float factor, float cx, float cy);

        void onFling(float vx, float vy, float cx, float cy);
    }

    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * True while a scale gesture runs.
     */
    public abstract boolean isInProgress();

    public abstract boolean onTouchEvent(MotionEvent event);
}
