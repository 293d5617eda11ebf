/*
 * Click listener, built via create, that forwards each click and its view to the owning share
 * dialog's onSaveClick.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    private final ShareDialog owner;

    private SaveClickListener(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static View.OnClickListener create(ShareDialog shareDialog) {
        return new SaveClickListener(shareDialog);
    }

    @Override
    public void onClick(View view) {
        owner.onSaveClick(view);
    }
}
