/*
 * Passes the picture bytes delivered by the camera straight to the controller's handlePhotoTaken.
 */
package com.vk.libraries.camera.capture;

import android.hardware.Camera;

class PictureTakenListener implements Camera.PictureCallback {

    final CameraController controller;

    PictureTakenListener(CameraController cameraController) {
        controller = cameraController;
    }

    @Override public void onPictureTaken(byte[] data, Camera camera) {
        controller.handlePhotoTaken(data);
    }
}
