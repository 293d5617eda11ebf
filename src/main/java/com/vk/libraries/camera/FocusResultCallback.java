package com.vk.libraries.camera;

import android.hardware.Camera;

/**
 * Passes the autofocus result of a tap to the view's focus state.
 */
class FocusResultCallback implements Camera.AutoFocusCallback {
    final CameraView owner;

    FocusResultCallback(CameraView owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        owner.onAutoFocusResult(success);
    }
}
