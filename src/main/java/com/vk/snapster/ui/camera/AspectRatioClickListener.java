/*
 * Cycles the crop screen's aspect ratio on each tap and refits the image to the new frame.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

import com.vk.libraries.imageeditor.AspectRatio;

class AspectRatioClickListener implements View.OnClickListener {
    final CropFragment fragment;

    AspectRatioClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        // Both objects are set only by a successful image load, so taps before then do nothing.
        if (fragment.editorController != null && fragment.imageEditor != null) {
            // Cycle 1:1 -> 4:3 -> 4:5 -> 1:1
            if (fragment.imageEditor.getRatio() == AspectRatio.RATIO_1X1) {
                fragment.imageEditor.setRatio(AspectRatio.RATIO_4X3);
            } else if (fragment.imageEditor.getRatio() == AspectRatio.RATIO_4X3) {
                fragment.imageEditor.setRatio(AspectRatio.RATIO_4X5);
            } else {
                fragment.imageEditor.setRatio(AspectRatio.RATIO_1X1);
            }
            // Updates the icon and overlay from the ratio just set, then refits the image to it.
            fragment.updateAspectRatioIcon();
            fragment.editorController.fitImageOptions(true, true);
        }
    }
}
