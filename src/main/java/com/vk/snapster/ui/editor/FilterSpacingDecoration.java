/*
 * Item decoration for the filter list that adds the editor's listPadding to the right of every
 * item and no other offset. Together with the list's matching left padding, this spaces the items
 * evenly.
 */
package com.vk.snapster.ui.editor;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class FilterSpacingDecoration extends RecyclerView.ItemDecoration {
    final ImageEditorFragment editor;

    FilterSpacingDecoration(ImageEditorFragment imageEditorFragment) {
        super();
        editor = imageEditorFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, editor.listPadding, 0);
    }
}
