package com.vk.snapster.ui.camera;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    CaptureClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // editorController may be null. Its overlay and preview are hidden before the crop screen
        // opens for the camera.
        if (fragment.editorController != null) {
            fragment.editorController.hide();
            fragment.editorController.setPreviewVisible(false);
        }
        fragment.openCropForCamera();
    }
}
