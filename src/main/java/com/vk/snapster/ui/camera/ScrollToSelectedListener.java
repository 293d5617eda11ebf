/*
 * One-shot pre-draw hook that re-marks the selected thumbnail after the strip has laid out new
 * data.
 */
package com.vk.snapster.ui.camera;

import android.view.ViewTreeObserver;

class ScrollToSelectedListener implements ViewTreeObserver.OnPreDrawListener {
    final ImagePickerFragment fragment;

    ScrollToSelectedListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.previewList.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.updateSelection(false);
        // Returning false cancels this frame's draw, so the highlight first shows on the next
        // frame.
        return false;
    }
}
