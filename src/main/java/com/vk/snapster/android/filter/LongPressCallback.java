/*
 * The three events LongPressTouchListener reports for one touch: long press, click, and release.
 */
package com.vk.snapster.android.filter;

public interface LongPressCallback {
    void onLongPress();
    void onRelease();
    void onClick();
}
