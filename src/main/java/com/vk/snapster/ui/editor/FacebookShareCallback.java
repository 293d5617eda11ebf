package com.vk.snapster.ui.editor;

import java.io.File;

/**
 * Runs once the file is ready and hands it to the Facebook share helper.
 */
final class FacebookShareCallback implements e.c.b_2 {
    private final ShareDialog owner;

    private FacebookShareCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static e.c.b_2 create(ShareDialog shareDialog) {
        return new FacebookShareCallback(shareDialog);
    }

    @Override
    public void a(Object obj) {
        this.owner.shareToFacebook((File) obj);
    }
}
