/*
 * Click listener with an empty body, so the view consumes clicks without doing anything.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final ImageEditorFragment owner;

    EmptyClickListener(ImageEditorFragment imageEditorFragment) {
        this.owner = imageEditorFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
