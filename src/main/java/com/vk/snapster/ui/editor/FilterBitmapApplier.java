/*
 * Posted to the UI thread once FilterLoadTask has the preview bitmap. If the editor is still
 * attached, it sizes the preview to the bitmap's width-to-height ratio, shows the bitmap and
 * refreshes the filter strip.
 */
package com.vk.snapster.ui.editor;

import android.graphics.Bitmap;

class FilterBitmapApplier implements Runnable {
    final FilterLoadTask owner;
    final Bitmap bitmap;

    FilterBitmapApplier(FilterLoadTask filterLoadTask, Bitmap bitmap) {
        this.owner = filterLoadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (this.owner.owner.isAttached()) {
            this.owner.owner.showPreview(((float) this.bitmap.getWidth()) / ((float) this.bitmap.getHeight()));
            this.owner.owner.filterPreview.setImage(this.bitmap);
            // The pre-draw hook is registered before the data refresh, so the selection update
            // runs at the strip's next draw, after the new rows are laid out.
            this.owner.owner.filtersRecycler.getViewTreeObserver().addOnPreDrawListener(new PreDrawRefresher(this));
            this.owner.owner.filterAdapter.notifyDataSetChanged();
        }
    }
}
