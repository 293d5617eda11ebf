/*
 * Handles the "use current" dialog button. It commits the edits and writes the resulting settings
 * into imageState's current filter in FilterCatalog, then reloads the filter list.
 */
package com.vk.snapster.ui.editor;

import android.content.DialogInterface;

import com.vk.snapster.filters.FilterCatalog;

class UseCurrentFilterClickListener implements DialogInterface.OnClickListener {

    final EditorCallbacks owner;

    UseCurrentFilterClickListener(EditorCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.commitFilter();
        // This runs after commitFilter, so the stored settings are the committed ones.
        FilterCatalog.getInstance().applyFilterSettings(owner.owner.imageState.getCurrentFilter(), owner.owner.imageState.getSettings());
        owner.owner.loadFilters();
    }
}
