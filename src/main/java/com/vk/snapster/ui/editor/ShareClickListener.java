/*
 * Click listener, built via create, that forwards each click and its view to the owning share
 * dialog's onShareClick.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private final ShareDialog owner;

    private ShareClickListener(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static View.OnClickListener create(ShareDialog shareDialog) {
        return new ShareClickListener(shareDialog);
    }

    @Override
    public void onClick(View view) {
        owner.onShareClick(view);
    }
}
