/*
 * Wraps a call to the owning CameraView's refreshPreview in a Runnable.
 */
package com.vk.libraries.camera;

class RefreshRunnable implements Runnable {
    final CameraView owner;

    RefreshRunnable(CameraView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.refreshPreview();
    }
}
