/*
 * Three separate per-thread Rects, so one method can hold scratch, bounds and clip rects at once
 * without them overwriting each other.
 */
package com.vk.snapster.util;

import android.graphics.Rect;

public class ThreadLocalRects {
    public static final ThreadLocal<Rect> scratchRect = new TempRectLocal();
    public static final ThreadLocal<Rect> boundsRect = new BoundsRectLocal();
    public static final ThreadLocal<Rect> clipRect = new ClipRectLocal();
}
