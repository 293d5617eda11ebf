/*
 * Handles the crop screen's mirror button by committing the transformer's changes and calling
 * fitImage(true); taps before the image loads do nothing.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class MirrorClickListener implements View.OnClickListener {
    final CropFragment fragment;

    MirrorClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (fragment.editorController != null) {
            fragment.editorController.commitChanges();
            fragment.editorController.fitImage(true);
        }
    }
}
