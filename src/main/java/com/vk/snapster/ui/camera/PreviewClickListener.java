package com.vk.snapster.ui.camera;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    PreviewClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reverses the capture listeners by showing the editor and its preview. Does nothing
        // without editorController.
        if (fragment.editorController != null) {
            fragment.editorController.show();
            fragment.editorController.setPreviewVisible(true);
        }
    }
}
