package com.vk.snapster.ui.editor;

import java.io.File;

/**
 * Gallery action that saves once, then only repeats the toast.
 */
final class SaveCallback implements e.c.b_2 {
    private final ShareDialog owner;

    private SaveCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static e.c.b_2 create(ShareDialog shareDialog) {
        return new SaveCallback(shareDialog);
    }

    @Override
    public void a(Object obj) {
        this.owner.saveOrNotify((File) obj);
    }
}
