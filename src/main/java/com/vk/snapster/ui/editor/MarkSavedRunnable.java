/*
 * Runnable, obtained through create, whose run calls markSaved on the share dialog it wraps.
 */
package com.vk.snapster.ui.editor;

final class MarkSavedRunnable implements Runnable {
    private final ShareDialog owner;

    private MarkSavedRunnable(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static Runnable create(ShareDialog shareDialog) {
        return new MarkSavedRunnable(shareDialog);
    }

    @Override
    public void run() {
        owner.markSaved();
    }
}
