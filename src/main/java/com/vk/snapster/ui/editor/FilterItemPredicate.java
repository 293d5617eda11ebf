/*
 * Selection check for the filter adapter that returns true for every position, so no filter item
 * is blocked from selection.
 */
package com.vk.snapster.ui.editor;

class FilterItemPredicate implements OnFilterClickListener {
    final ImageEditorFragment editor;

    FilterItemPredicate(ImageEditorFragment imageEditorFragment) {
        editor = imageEditorFragment;
    }

    @Override
    public boolean canSelect(int pos) {
        return true;
    }
}
