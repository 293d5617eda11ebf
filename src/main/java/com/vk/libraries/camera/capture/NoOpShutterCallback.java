/*
 * Shutter callback that only holds a CameraController and does nothing when the shutter fires.
 */
package com.vk.libraries.camera.capture;

import android.hardware.Camera;

class NoOpShutterCallback implements Camera.ShutterCallback {

    final CameraController controller;

    NoOpShutterCallback(CameraController cameraController) {
        controller = cameraController;
    }

    @Override public void onShutter() {
    }
}
