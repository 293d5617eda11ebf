/*
 * Handles the "create new" button of the dialog from EditorCallbacks.applyChanges. It commits the
 * edits and closes the filter panel, then refreshes the editor.
 */
package com.vk.snapster.ui.editor;

import android.content.DialogInterface;

class CreateNewFilterClickListener implements DialogInterface.OnClickListener {

    final EditorCallbacks owner;

    CreateNewFilterClickListener(EditorCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.commitFilter();
        owner.owner.refreshEditor();
    }
}
