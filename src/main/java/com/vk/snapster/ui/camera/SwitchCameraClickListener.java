/*
 * Switches between the back and front cameras, throttled so quick repeated taps switch only once,
 * and spins the switch button half a turn.
 */
package com.vk.snapster.ui.camera;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.vk.libraries.camera.CameraFacing;

class SwitchCameraClickListener implements View.OnClickListener {
    final ImagePickerFragment fragment;

    SwitchCameraClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (!fragment.photoThrottle.isPending()) {
            fragment.photoThrottle.restart();

            // The front camera hides the flash button; switching back to the rear camera shows it
            // if flash is supported there.
            if (fragment.cameraView.getCurrentMode() == CameraFacing.BACK) {
                fragment.cameraView.setFacing(CameraFacing.FRONT);
                fragment.updateFlash(false);
            } else {
                fragment.cameraView.setFacing(CameraFacing.BACK);
                fragment.updateFlash(true);
            }

            // rotationBy adds to the current angle, so each switch turns the icon a further 180
            // degrees.
            fragment.changeCameraButton.animate().rotationBy(180).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
        }
    }
}
