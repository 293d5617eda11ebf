package com.vk.snapster.ui.editor;

import java.io.File;

/**
 * Runs once the file is ready and hands it to the Instagram share helper.
 */
final class InstagramShareCallback implements e.c.b_2 {
    private final ShareDialog owner;

    private InstagramShareCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static e.c.b_2 create(ShareDialog shareDialog) {
        return new InstagramShareCallback(shareDialog);
    }

    @Override
    public void a(Object obj) {
        this.owner.shareToInstagram((File) obj);
    }
}
