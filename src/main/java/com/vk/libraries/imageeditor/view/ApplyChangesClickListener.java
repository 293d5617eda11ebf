/*
 * Forwards a click on the apply button of the advanced settings screen to the editor callback's
 * applyChanges.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class ApplyChangesClickListener implements View.OnClickListener {
    final AdvancedSettingsView view;

    ApplyChangesClickListener(AdvancedSettingsView advancedSettingsView) {
        view = advancedSettingsView;
    }

    @Override
    public void onClick(View clickedView) {
        view.editorCallback.applyChanges();
    }
}
