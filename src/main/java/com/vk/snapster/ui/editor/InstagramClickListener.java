/*
 * Click listener, built through the static create factory, that passes each click and its view to
 * the owning share dialog's onInstagramClick.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

final class InstagramClickListener implements View.OnClickListener {
    private final ShareDialog owner;

    private InstagramClickListener(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static View.OnClickListener create(ShareDialog shareDialog) {
        return new InstagramClickListener(shareDialog);
    }

    @Override
    public void onClick(View view) {
        owner.onInstagramClick(view);
    }
}
