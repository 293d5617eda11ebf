/*
 * Runnable that does nothing except close the editor screen through popSelf.
 */
package com.vk.snapster.ui.editor;

class RefreshFiltersRunnable implements Runnable {
    final ImageEditorFragment owner;

    RefreshFiltersRunnable(ImageEditorFragment imageEditorFragment) {
        this.owner = imageEditorFragment;
    }

    @Override
    public void run() {
        this.owner.popSelf();
    }
}
