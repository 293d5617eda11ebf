/*
 * Neutral button of the apply-changes prompt; it only dismisses the dialog, so the editor stays
 * open and nothing is applied.
 */
package com.vk.libraries.imageeditor.view;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AdvancedSettingsView view;

    DismissDialogListener(AdvancedSettingsView advancedSettingsView) {
        view = advancedSettingsView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
