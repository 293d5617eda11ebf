/*
 * Click listener that opens the editor's crop panel by calling showCropPanel on the fragment it
 * was built with.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

class CropClickListener implements View.OnClickListener {
    final ImageEditorFragment editor;

    CropClickListener(ImageEditorFragment imageEditorFragment) {
        editor = imageEditorFragment;
    }

    @Override
    public void onClick(View view) {
        editor.showCropPanel();
    }
}
