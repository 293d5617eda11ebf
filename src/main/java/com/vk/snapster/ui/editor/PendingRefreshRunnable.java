/*
 * Starts the image save deferred by a back press. The flag is cleared first, so one pending
 * request starts one save.
 */
package com.vk.snapster.ui.editor;

class PendingRefreshRunnable implements Runnable {

    final ImageEditorFragment owner;

    PendingRefreshRunnable(ImageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.hasPendingBack) {
            owner.hasPendingBack = false;
            owner.startImageSave();
        }
    }
}
