/*
 * Inserts the picker's camera view as child 0 of the camera container, so it draws beneath the
 * container's other children.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class AddCameraViewRunnable implements Runnable {
    final ImagePickerFragment fragment;

    AddCameraViewRunnable(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cameraContainer.addView((View)fragment.cameraView, 0);
    }
}
