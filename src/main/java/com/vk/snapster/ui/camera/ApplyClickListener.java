/*
 * Handles the crop screen's apply button: stops any running editor animation and refits the image,
 * then opens the result screen.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final CropFragment fragment;

    ApplyClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        // The controller exists only after the image has loaded; before that, the result screen
        // still opens, with a null transform.
        if (fragment.editorController != null) {
            fragment.editorController.cancelAnimation();
            fragment.editorController.fitImage(false);
        }
        fragment.openCropResult();
    }
}
