/*
 * Negative button of the save-name dialog. It closes the dialog through cancel() and never calls
 * the name callback.
 */
package com.vk.snapster.ui.filtermanager;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final SavedFiltersFragment owner;

    CancelDialogListener(SavedFiltersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
