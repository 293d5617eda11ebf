/*
 * Closes the editor through the callback when cancel is clicked, without applying changes or
 * asking about pending ones.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AdvancedSettingsView view;

    CancelClickListener(AdvancedSettingsView advancedSettingsView) {
        view = advancedSettingsView;
    }

    @Override
    public void onClick(View clickedView) {
        view.editorCallback.closeEditor();
    }
}
