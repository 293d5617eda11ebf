/*
 * Triggers a capture on the shutter tap. It shares photoThrottle with camera switching, so one
 * blocks the other for the same window, and the photo file arrives later through
 * PhotoReadyListener.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final ImagePickerFragment fragment;

    TakePhotoClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (!fragment.photoThrottle.isPending()) {
            fragment.photoThrottle.restart();

            if (fragment.cameraView != null) {
                fragment.cameraView.takePicture();
            }
        }
    }
}
