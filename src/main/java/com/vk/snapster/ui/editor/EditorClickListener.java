/*
 * Click handler for the editor. While a crop is still loading, it only records a pending back
 * request; otherwise it starts saving the image.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

class EditorClickListener implements View.OnClickListener {
    final ImageEditorFragment owner;

    EditorClickListener(ImageEditorFragment imageEditorFragment) {
        this.owner = imageEditorFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.cropLoading) {
            this.owner.hasPendingBack = true;
        } else {
            this.owner.startImageSave();
        }
    }
}
