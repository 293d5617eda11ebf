/*
 * Declares the refresh, reset, state and preview-size calls for camera controls, plus a shared
 * icon size of 72 dp converted to pixels.
 */
package com.vk.libraries.camera;

import com.vk.snapster.android.core.ScreenUtils;

public interface CameraControls {
    int ICON_SIZE = ScreenUtils.dpToPx(72);

    void refresh();

    void reset();

    void setActive(boolean active);

    void setEnabled(boolean enabled);

    void setPreviewSize(int width, int height);
}
