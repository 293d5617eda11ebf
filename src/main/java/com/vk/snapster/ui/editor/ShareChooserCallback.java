package com.vk.snapster.ui.editor;

import java.io.File;

/**
 * Runs with the exported file and opens the system share chooser for it.
 */
final class ShareChooserCallback implements e.c.b_2 {
    private final ShareDialog owner;

    private ShareChooserCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static e.c.b_2 create(ShareDialog shareDialog) {
        return new ShareChooserCallback(shareDialog);
    }

    @Override
    public void a(Object obj) {
        this.owner.shareChooser((File) obj);
    }
}
