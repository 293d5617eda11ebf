/*
 * Runnable, obtained through create, whose run asks the share dialog it wraps to show its save
 * error.
 */
package com.vk.snapster.ui.editor;

final class SaveErrorRunnable implements Runnable {
    private final ShareDialog owner;

    private SaveErrorRunnable(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static Runnable create(ShareDialog shareDialog) {
        return new SaveErrorRunnable(shareDialog);
    }

    @Override
    public void run() {
        owner.showSaveError();
    }
}
