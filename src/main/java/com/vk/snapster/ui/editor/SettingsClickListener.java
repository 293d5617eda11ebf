/*
 * Click listener for the editor's settings button that opens the advanced filter panel through
 * showFilterPanel, subject to that method's click throttle.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final ImageEditorFragment editor;

    SettingsClickListener(ImageEditorFragment imageEditorFragment) {
        editor = imageEditorFragment;
    }

    @Override
    public void onClick(View view) {
        editor.showFilterPanel();
    }
}
