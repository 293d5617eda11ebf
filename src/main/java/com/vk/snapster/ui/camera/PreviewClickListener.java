package com.vk.snapster.ui.camera;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    PreviewClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Turns the image by 90 degrees and refits it, as RotateClickListener does on the crop
        // screen. Does nothing without editorController.
        if (fragment.editorController != null) {
            fragment.editorController.resetChanges();
            fragment.editorController.fitImage(true);
        }
    }
}
