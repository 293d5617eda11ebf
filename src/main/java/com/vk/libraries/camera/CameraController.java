/*
 * Declares what a camera controller exposes: facing, flash, grid, readiness, preview, capture,
 * release, and delivery of the photo file through PhotoFileCallback.
 */
package com.vk.libraries.camera;

public interface CameraController {
    CameraFacing getCurrentMode();

    boolean isFlashSupported();

    boolean isFlashEnabled();

    boolean isGridVisible();

    boolean isReady();

    void release();

    void setFacing(CameraFacing cameraFacing);

    void setFlashEnabled(boolean enabled);

    void setGridVisibility(boolean visible);

    void setPhotoFileReadyCallback(PhotoFileCallback photoFileCallback);

    void startPreview();

    void takePicture();
}
