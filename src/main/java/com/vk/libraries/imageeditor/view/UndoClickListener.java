/*
 * Click handler that resets the crop adjuster and then calls commitChanges on the crop controller.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final CropView owner;

    UndoClickListener(CropView cropView) {
        owner = cropView;
    }

    @Override
    public void onClick(View view) {
        owner.adjuster.reset();
        owner.cropController.commitChanges();
    }
}
