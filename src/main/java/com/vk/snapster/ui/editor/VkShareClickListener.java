/*
 * Click listener for the share sheet's VK item. create binds it to a ShareDialog, and each click
 * forwards the view to onVkClick.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

final class VkShareClickListener implements View.OnClickListener {
    private final ShareDialog owner;

    private VkShareClickListener(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static View.OnClickListener create(ShareDialog shareDialog) {
        return new VkShareClickListener(shareDialog);
    }

    @Override
    public void onClick(View view) {
        this.owner.onVkClick(view);
    }
}
