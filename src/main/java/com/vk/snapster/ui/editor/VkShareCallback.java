package com.vk.snapster.ui.editor;

import java.io.File;

/**
 * Runs once the file is ready and hands it to the VK share helper.
 */
final class VkShareCallback implements e.c.b_2 {
    private final ShareDialog owner;

    private VkShareCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static e.c.b_2 create(ShareDialog shareDialog) {
        return new VkShareCallback(shareDialog);
    }

    @Override
    public void a(Object obj) {
        this.owner.shareToVk((File) obj);
    }
}
