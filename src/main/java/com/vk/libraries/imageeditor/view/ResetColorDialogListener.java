/*
 * Handles the one-item dialog shown for the first color, which offers no delete. The item restores
 * the current color's initial values, then the loading flag is set, the swatches rebound and the
 * controls synced. The clicked index is ignored because only one item exists.
 */
package com.vk.libraries.imageeditor.view;

import android.content.DialogInterface;

class ResetColorDialogListener implements DialogInterface.OnClickListener {
    final SwatchSelectListener swatchListener;

    ResetColorDialogListener(SwatchSelectListener swatchSelectListener) {
        this.swatchListener = swatchSelectListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.swatchListener.colorEditor.controller.getImageState().getSettings().getCurrentColor().initialize();
        this.swatchListener.colorEditor.controller.setLoading(true);
        this.swatchListener.colorEditor.swatchAdapter.notifyDataSetChanged();
        this.swatchListener.colorEditor.updateControls(this.swatchListener.colorEditor.controller.getImageState().getSettings().getCurrentColor());
    }
}
