/*
 * Click listener, built through the static create factory, that forwards each click and the
 * clicked view to the owning share dialog's onFacebookClick.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

final class FacebookClickListener implements View.OnClickListener {
    private final ShareDialog owner;

    private FacebookClickListener(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static View.OnClickListener create(ShareDialog shareDialog) {
        return new FacebookClickListener(shareDialog);
    }

    @Override
    public void onClick(View view) {
        owner.onFacebookClick(view);
    }
}
