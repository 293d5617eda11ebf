/*
 * Press handler on the filter preview. Holding disables the current filter chain to show the image
 * without it, releasing enables it again, and a plain tap toggles the filter intensity.
 */
package com.vk.snapster.ui.editor;

import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.snapster.android.filter.LongPressCallback;

class FilterToggleListener implements LongPressCallback {
    final ImageEditorFragment owner;

    FilterToggleListener(ImageEditorFragment imageEditorFragment) {
        this.owner = imageEditorFragment;
    }

    @Override
    public void onLongPress() {
        // Both press handlers skip everything when the preview view is null, and skip only the
        // enable change when it has no filter chain; resetImage still runs in that case.
        if (this.owner.filterPreview != null) {
            FilterChain filterChain = this.owner.filterPreview.getFilter();
            if (filterChain != null) {
                filterChain.setEnabled(false);
            }
            this.owner.filterPreview.resetImage();
        }
    }

    @Override
    public void onRelease() {
        if (this.owner.filterPreview != null) {
            FilterChain filterChain = this.owner.filterPreview.getFilter();
            if (filterChain != null) {
                filterChain.setEnabled(true);
            }
            this.owner.filterPreview.resetImage();
        }
    }

    @Override
    public void onClick() {
        this.owner.toggleFilterIntensity();
    }
}
