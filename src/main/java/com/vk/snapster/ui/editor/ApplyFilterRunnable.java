/*
 * Shows the re-rendered preview bitmap in filterPreview, rebuilds its filter with
 * buildFilter(true), then clears the filter with a FilterLoadListener that finishes the crop
 * chain.
 */
package com.vk.snapster.ui.editor;

class ApplyFilterRunnable implements Runnable {

    final ShowPreviewRunnable parent;

    ApplyFilterRunnable(ShowPreviewRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.owner.filterPreview.setImage(parent.preview);
        parent.parent.parent.owner.filterPreview.setFilter(parent.parent.parent.owner.imageState.buildFilter(true));
        parent.parent.parent.owner.filterPreview.clearFilter(new FilterLoadListener(this));
    }
}
