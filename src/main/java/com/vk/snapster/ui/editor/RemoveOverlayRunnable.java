/*
 * Ends the crop chain by removing the overlay ImageView from the container and dismissing the
 * progress dialog.
 */
package com.vk.snapster.ui.editor;

import com.vk.snapster.ui.dialog.ProgressDialogs;

class RemoveOverlayRunnable implements Runnable {

    final FilterLoadListener parent;

    RemoveOverlayRunnable(FilterLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // parent.parent.parent is ShowPreviewRunnable, which holds imageView. One level up is
        // ProcessingRunnable, which holds the dialog.
        parent.parent.parent.parent.parent.owner.innerSquareContainer.removeView(parent.parent.parent.imageView);
        ProgressDialogs.dismissSafely(parent.parent.parent.parent.dialog);
    }
}
