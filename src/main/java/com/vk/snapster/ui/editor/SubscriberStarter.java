package com.vk.snapster.ui.editor;

import e.g_2;

/**
 * Casts its argument and passes it to the owning dialog's exportImage.
 */
final class SubscriberStarter implements g_2 {
    private final ShareDialog owner;

    private SubscriberStarter(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static g_2 create(ShareDialog shareDialog) {
        return new SubscriberStarter(shareDialog);
    }

    @Override
    public void a(Object obj) {
        owner.exportImage((e.o) obj);
    }
}
