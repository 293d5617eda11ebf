package com.vk.snapster.other;

/**
 * Told the size of a view once it has been laid out.
 */
public interface ViewSizeListener {
    void onSizeReady(int width, int height);
}
