/*
 * Final UI step of FilterLoadTask. It clears the crop-loading flag even when the editor is
 * detached. If the editor is attached, it either applies the built filter and re-enables input, or
 * closes the screen when the preview view is gone.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

class FilterReadyRunnable implements Runnable {
    final FilterLoadTask owner;

    FilterReadyRunnable(FilterLoadTask filterLoadTask) {
        this.owner = filterLoadTask;
    }

    @Override
    public void run() {
        this.owner.owner.cropLoading = false;
        if (this.owner.owner.isAttached()) {
            if (this.owner.owner.filterPreview != null) {
                // The argument to buildFilter is true unless the filter panel is visible and
                // showing colour correction.
                this.owner.owner.filterPreview.setFilter(this.owner.owner.imageState.buildFilter(!this.owner.owner.isFilterPanelVisible() || !this.owner.owner.filterPanel.isColorCorrectionVisible()));
                this.owner.owner.clickStealer.setVisibility(View.GONE);
                this.owner.owner.settingsButton.setEnabled(true);
                this.owner.owner.cropButton.setEnabled(true);
            } else {
                this.owner.owner.popSelf();
            }
        }
    }
}
