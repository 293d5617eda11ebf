/*
 * One-shot pre-draw hook: it removes itself, updates the editor's filter selection, and returns
 * false so that the current frame is skipped and drawn again.
 */
package com.vk.snapster.ui.editor;

import android.view.ViewTreeObserver;

class PreDrawRefresher implements ViewTreeObserver.OnPreDrawListener {
    final FilterBitmapApplier owner;

    PreDrawRefresher(FilterBitmapApplier filterBitmapApplier) {
        this.owner = filterBitmapApplier;
    }

    @Override
    public boolean onPreDraw() {
        this.owner.owner.owner.filtersRecycler.getViewTreeObserver().removeOnPreDrawListener(this);
        this.owner.owner.owner.updateFilterSelection();
        return false;
    }
}
