/*
 * Gives each thread its own Rect, created lazily on first get() and reused afterwards.
 */
package com.vk.snapster.util;

import android.graphics.Rect;

final class ClipRectLocal extends ThreadLocal<Rect> {
    @Override
    protected Rect initialValue() {
        return newRect();
    }

    protected Rect newRect() {
        return new Rect();
    }

}
