/*
 * Long-press handler for the capture button that opens the editor, where a short tap opens the
 * crop screen for the camera.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class CaptureLongClickListener implements View.OnLongClickListener {

    final ImagePickerFragment fragment;

    CaptureLongClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Settles the image, the same as a short tap, before openEditor.
        if (fragment.editorController != null) {
            fragment.editorController.cancelAnimation();
            fragment.editorController.fitImage(false);
        }
        // Returning false tells the framework the long press was not consumed.
        boolean shortClick = false;
        fragment.openEditor();
        return shortClick;
    }
}
