/*
 * Makes the fragment's cropView visible again and hides the filter intensity control.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

class ShowViewAndRefreshRunnable implements Runnable {

    final ImageEditorFragment owner;

    ShowViewAndRefreshRunnable(ImageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cropView.setVisibility(View.VISIBLE);
        owner.hideFilterIntensity();
    }
}
