/*
 * Negative button of the delete confirmation. It closes the dialog with dismiss() and leaves both
 * filter lists unchanged.
 */
package com.vk.snapster.ui.filtermanager;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final SavedFiltersFragment owner;

    DismissDialogListener(SavedFiltersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
