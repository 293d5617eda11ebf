package com.vk.libraries.imageeditor.gesture;

/**
 * Receives the drag steps of a {@link DragGestureDetector}: down, each move, and up or cancel.
 */
public interface GestureListener {
    boolean onDown(DragGestureDetector detector);

    boolean onScroll(DragGestureDetector detector);

    void onUp(DragGestureDetector detector);
}
