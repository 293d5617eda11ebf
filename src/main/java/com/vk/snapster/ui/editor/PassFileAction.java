package com.vk.snapster.ui.editor;

import java.io.File;

/**
 * Casts the received value to File and hands it, with the wrapped callback, to passFile. A
 * non-File value throws ClassCastException.
 */
final class PassFileAction implements e.c.b_2 {
    private final ShareDialog owner;
    private final e.c.b_2 callback;

    private PassFileAction(ShareDialog shareDialog, e.c.b_2 action) {
        owner = shareDialog;
        callback = action;
    }

    public static e.c.b_2 create(ShareDialog shareDialog, e.c.b_2 action) {
        return new PassFileAction(shareDialog, action);
    }

    @Override
    public void a(Object obj) {
        owner.passFile(callback, (File) obj);
    }
}
