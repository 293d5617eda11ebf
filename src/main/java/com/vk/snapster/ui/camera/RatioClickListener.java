/*
 * Cycles the crop aspect ratio on each tap and refits the image; it needs both editorController
 * and imageEditor to be non-null.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

import com.vk.libraries.imageeditor.AspectRatio;

class RatioClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    RatioClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.editorController != null && fragment.imageEditor != null) {
            // The order is 1x1, 4x3, 4x5 and back to 1x1; any other ratio also resets to 1x1.
            if (fragment.imageEditor.getRatio() == AspectRatio.RATIO_1X1) {
                fragment.imageEditor.setRatio(AspectRatio.RATIO_4X3);
            } else if (fragment.imageEditor.getRatio() == AspectRatio.RATIO_4X3) {
                fragment.imageEditor.setRatio(AspectRatio.RATIO_4X5);
            } else {
                fragment.imageEditor.setRatio(AspectRatio.RATIO_1X1);
            }
            // The fragment's ratio is updated before the image is refit to it.
            fragment.updateEditorRatio();
            fragment.editorController.fitImageOptions(true, true);
        }
    }
}
