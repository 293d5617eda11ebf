package com.vk.snapster.ui.editor;

import java.io.File;

/**
 * Every outcome calls resetSharing first. On success the file is stored and pushed to fileSubject.
 * On error savedFile is cleared, so no stale file survives.
 */
class FileSubscriber extends e.o<File> {
    final ShareDialog owner;

    FileSubscriber(ShareDialog shareDialog) {
        super();
        owner = shareDialog;
    }

    @Override
    public void a(File file) {
        owner.resetSharing();
        owner.savedFile = file;
        owner.fileSubject.a(file);
    }

    @Override
    public void a(Throwable throwable) {
        owner.resetSharing();
        owner.savedFile = null;
    }

    @Override
    public void g_() {
        owner.resetSharing();
    }
}
