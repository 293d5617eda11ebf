/*
 * Click handler that resets the crop adjuster and then calls resetChanges on the crop controller.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
    final CropView owner;

    RedoClickListener(CropView cropView) {
        owner = cropView;
    }

    @Override
    public void onClick(View view) {
        owner.adjuster.reset();
        owner.cropController.resetChanges();
    }
}
