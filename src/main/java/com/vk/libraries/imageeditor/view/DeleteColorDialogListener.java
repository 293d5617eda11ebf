/*
 * Handles the two-item dialog shown for a selected color other than the first. Item 0 deletes that
 * color, and any other item, the reset entry, restores the current color's initial values.
 */
package com.vk.libraries.imageeditor.view;

import android.content.DialogInterface;

class DeleteColorDialogListener implements DialogInterface.OnClickListener {
    final int index;
    final SwatchSelectListener swatchListener;

    DeleteColorDialogListener(SwatchSelectListener swatchSelectListener, int i) {
        this.swatchListener = swatchSelectListener;
        this.index = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (item == 0) {
            this.swatchListener.colorEditor.controller.getImageState().getSettings().removeColor(this.index);
        } else {
            this.swatchListener.colorEditor.controller.getImageState().getSettings().getCurrentColor().initialize();
        }
        // After either action this sets the loading flag, rebinds the swatches and syncs the
        // controls to whatever color is current once the removal is done.
        this.swatchListener.colorEditor.controller.setLoading(true);
        this.swatchListener.colorEditor.swatchAdapter.notifyDataSetChanged();
        this.swatchListener.colorEditor.updateControls(this.swatchListener.colorEditor.controller.getImageState().getSettings().getCurrentColor());
    }
}
