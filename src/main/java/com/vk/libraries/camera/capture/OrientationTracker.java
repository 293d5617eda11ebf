/*
 * Listens to device orientation while enabled and combines each reading with the camera's
 * orientation into an output rotation. When that differs from the controller's current one, it
 * stores it, writes it into the shared camera parameters as the picture rotation, and asks the
 * controller to refresh them. It starts disabled, and the enabled field follows the last enable or
 * disable call.
 */
package com.vk.libraries.camera.capture;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

import com.vk.snapster.android.core.Logger;

class OrientationTracker extends OrientationEventListener {

    final CameraController controller;
    private boolean enabled = false;

    public OrientationTracker(CameraController cameraController, Context context) {
        super(context);
        controller = cameraController;
        disable();
    }

    @Override public void disable() {
        enabled = false;
        super.disable();
    }

    @Override public void enable() {
        enabled = true;
        super.enable();
    }

    @Override public void onOrientationChanged(int orientation) {
        // Readings before a camera is open, or marked ORIENTATION_UNKNOWN (-1), are skipped.
        if (controller.camera != null && orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            int outputOrientation = FocusUtils.toRotation(orientation, controller.cameraOrientation);
            if (outputOrientation != controller.outputOrientation) {
                controller.setOutputOrientation(outputOrientation);
                // Parameter errors are only logged, so the refresh and the lastOutputOrientation
                // update still run.
                try {
                    Camera.Parameters params = CameraHolder.getInstance().getParameters();
                    if (params != null) {
                        params.setRotation(controller.outputOrientation);
                    }
                } catch (Throwable e) {
                    Logger.logError(e);
                }
                controller.refreshParameters();
                controller.lastOutputOrientation = controller.outputOrientation;
            }
        }
    }
}
