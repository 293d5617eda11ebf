/*
 * Receives drag, pinch-scale and touch start and end events from gesture handling.
 */
package com.vk.libraries.imageeditor.transform;

public interface TransformListener {
    void scaleAt(float dx, float cx, float cy);

    boolean moveBy(float dx, float dy);

    void onTouchDown();

    void onTouchUp();
}
