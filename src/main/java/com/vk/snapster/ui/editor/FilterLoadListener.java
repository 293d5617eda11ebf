/*
 * Runs when rendering of the new preview finishes. It posts RemoveOverlayRunnable through
 * App.postOnMainDelayed with a 300 ms delay.
 */
package com.vk.snapster.ui.editor;

import com.vk.libraries.imageeditor.render.RenderCallback;
import com.vk.snapster.android.core.App;

class FilterLoadListener implements RenderCallback {

    final ApplyFilterRunnable parent;

    FilterLoadListener(ApplyFilterRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        App.postOnMainDelayed(new RemoveOverlayRunnable(this), 300);
    }
}
