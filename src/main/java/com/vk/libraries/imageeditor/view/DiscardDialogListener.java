/*
 * Negative button of the apply-changes prompt: closes the editor without calling applyChanges,
 * then dismisses the dialog.
 */
package com.vk.libraries.imageeditor.view;

import android.content.DialogInterface;

class DiscardDialogListener implements DialogInterface.OnClickListener {
    final AdvancedSettingsView view;

    DiscardDialogListener(AdvancedSettingsView advancedSettingsView) {
        view = advancedSettingsView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.editorCallback.closeEditor();
        dialog.dismiss();
    }
}
