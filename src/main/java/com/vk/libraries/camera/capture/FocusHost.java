/*
 * Callbacks FocusManager uses to map touches onto the preview and to report autofocus changes.
 */
package com.vk.libraries.camera.capture;

import android.graphics.Point;

public interface FocusHost {
    Point getPointOnPreview(int x, int y);

    void onAutoFocusStart();

    void onAutoFocusCancel();

    boolean isAutoFocusRunning();

    void onFocusUpdated();
}
