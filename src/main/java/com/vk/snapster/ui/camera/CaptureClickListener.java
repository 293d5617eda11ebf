package com.vk.snapster.ui.camera;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    CaptureClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // editorController may be null. Its animation is stopped and the image settled before the
        // editor opens.
        if (fragment.editorController != null) {
            fragment.editorController.cancelAnimation();
            fragment.editorController.fitImage(false);
        }
        fragment.openCropForCamera();
    }
}
