/*
 * Handles the crop screen's rotate button by resetting the transformer's changes and refitting the
 * image; taps before the image loads do nothing.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final CropFragment fragment;

    RotateClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (fragment.editorController != null) {
            fragment.editorController.resetChanges();
            fragment.editorController.fitImage(true);
        }
    }
}
