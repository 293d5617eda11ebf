package com.vk.snapster.ui.editor;

import java.io.File;

/**
 * Casts the received value to File and hands it, with the wrapped callback, to deliverFile. A
 * non-File value throws ClassCastException.
 */
final class DeliverFileAction implements e.c.b_2 {
    private final ShareDialog owner;
    private final e.c.b_2 callback;

    private DeliverFileAction(ShareDialog shareDialog, e.c.b_2 action) {
        owner = shareDialog;
        callback = action;
    }

    public static e.c.b_2 create(ShareDialog shareDialog, e.c.b_2 action) {
        return new DeliverFileAction(shareDialog, action);
    }

    @Override
    public void a(Object obj) {
        owner.deliverFile(callback, (File) obj);
    }
}
