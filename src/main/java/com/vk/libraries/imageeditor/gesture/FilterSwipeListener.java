package com.vk.libraries.imageeditor.gesture;

/**
 * A horizontal swipe across the image: right to left is next, left to right is previous.
 */
public interface FilterSwipeListener {
    void onNext();

    void onPrevious();
}
