/*
 * Positive button of the apply-changes prompt: applies the changes through the editor callback and
 * then dismisses the dialog.
 */
package com.vk.libraries.imageeditor.view;

import android.content.DialogInterface;

class ApplyDialogListener implements DialogInterface.OnClickListener {
    final AdvancedSettingsView view;

    ApplyDialogListener(AdvancedSettingsView advancedSettingsView) {
        view = advancedSettingsView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.editorCallback.applyChanges();
        dialog.dismiss();
    }
}
