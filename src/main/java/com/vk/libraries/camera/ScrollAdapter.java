/*
 * Extends TapDetector and passes each tap's x and y coordinates to the owning CameraView's
 * handleTap.
 */
package com.vk.libraries.camera;

import android.view.View;

import com.vk.snapster.android.filter.TapDetector;

class ScrollAdapter extends TapDetector {
    final CameraView owner;

    ScrollAdapter(CameraView owner) {
        this.owner = owner;
    }

    @Override
    public void onTap(View view, int x, int y) {
        this.owner.handleTap(x, y);
    }
}
