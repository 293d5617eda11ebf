/*
 * Background job bound to one rendered file, so that saveOrNotify can run saveToGallery off the
 * main thread through App.runInBackground.
 */
package com.vk.snapster.ui.editor;

import java.io.File;

final class SaveToGalleryTask implements Runnable {
    private final File file;
    private final ShareDialog owner;

    private SaveToGalleryTask(ShareDialog shareDialog, File file) {
        this.owner = shareDialog;
        this.file = file;
    }

    public static Runnable create(ShareDialog shareDialog, File file) {
        return new SaveToGalleryTask(shareDialog, file);
    }

    @Override
    public void run() {
        this.owner.saveToGallery(this.file);
    }
}
