/*
 * A Runnable that invalidates the overlay's drawing view, so that its next draw recomputes the
 * crop bounds.
 */
package com.vk.libraries.mediapicker;

class CropOverlayInvalidator implements Runnable {

    final CropOverlay overlay;

    CropOverlayInvalidator(CropOverlay overlay){
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.drawView.invalidate();
    }
}
