/*
 * Swipe handler that moves the editor's selection one filter forward or back in the strip's list.
 * It does nothing when no filter is current (index -1) or when the current filter is already at
 * the end of the list.
 */
package com.vk.snapster.ui.editor;

import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageeditor.gesture.FilterSwipeListener;

class FilterNavigationListener implements FilterSwipeListener {
    final ImageEditorFragment owner;

    FilterNavigationListener(ImageEditorFragment imageEditorFragment) {
        this.owner = imageEditorFragment;
    }

    @Override
    public void onNext() {
        int currentFilterIndex = this.owner.currentFilterIndex();
        // Example with 5 entries and the current filter at index 2: index 3 is chosen if it is
        // valid. Otherwise index 4 is chosen, because 2 is below 5 minus 2.
        if (currentFilterIndex != -1 && currentFilterIndex < this.owner.filters.size() - 1) {
            ApiFilterWrapper filterWrapper = (ApiFilterWrapper) this.owner.filters.get(currentFilterIndex + 1);
            if (filterWrapper.isValid()) {
                this.owner.selectFilter(filterWrapper.id, true);
            } else if (currentFilterIndex < this.owner.filters.size() - 2) {
                // the neighbour is not a filter, skip over it
                this.owner.selectFilter(((ApiFilterWrapper) this.owner.filters.get(currentFilterIndex + 2)).id, true);
            }
        }
    }

    @Override
    public void onPrevious() {
        int currentFilterIndex = this.owner.currentFilterIndex();
        // This mirrors onNext. The two-step move back requires an index above 1, so the target
        // never drops below 0.
        if (currentFilterIndex != -1 && currentFilterIndex > 0) {
            ApiFilterWrapper filterWrapper = (ApiFilterWrapper) this.owner.filters.get(currentFilterIndex - 1);
            if (filterWrapper.isValid()) {
                this.owner.selectFilter(filterWrapper.id, true);
            } else if (currentFilterIndex > 1) {
                // the neighbour is not a filter, skip over it
                this.owner.selectFilter(((ApiFilterWrapper) this.owner.filters.get(currentFilterIndex - 2)).id, true);
            }
        }
    }
}
