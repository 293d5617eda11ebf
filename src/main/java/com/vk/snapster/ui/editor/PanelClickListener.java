/*
 * Click listener with an empty body; the editor sets it on the filter and crop panels, so clicks
 * on them have no effect.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final ImageEditorFragment editor;

    PanelClickListener(ImageEditorFragment imageEditorFragment) {
        editor = imageEditorFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
