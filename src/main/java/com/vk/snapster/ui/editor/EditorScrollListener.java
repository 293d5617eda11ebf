/*
 * Scroll listener for the filter list. After every scroll callback it has the editor recompute the
 * selected state of each visible item against the current filter id.
 */
package com.vk.snapster.ui.editor;

import android.support.v7.widget.RecyclerView;

class EditorScrollListener extends RecyclerView.OnScrollListener {
    final ImageEditorFragment editor;

    EditorScrollListener(ImageEditorFragment imageEditorFragment) {
        super();
        editor = imageEditorFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        editor.updateFilterSelection();
    }
}
