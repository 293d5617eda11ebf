/*
 * Rx subscriber that records the outcome of an export on the share dialog. Every callback first
 * resets the sharing state. A delivered file is stored in savedFile and republished through
 * fileSubject, and an error clears savedFile.
 */
package com.vk.snapster.ui.editor;

import java.io.File;

import rx.Subscriber;

class FileSubscriber extends Subscriber<File> {
    final ShareDialog owner;

    FileSubscriber(ShareDialog shareDialog) {
        super();
        owner = shareDialog;
    }

    @Override
    public void onNext(File file) {
        owner.resetSharing();
        owner.savedFile = file;
        owner.fileSubject.onNext(file);
    }

    @Override
    public void onError(Throwable throwable) {
        owner.resetSharing();
        owner.savedFile = null;
    }

    @Override
    public void onCompleted() {
        owner.resetSharing();
    }
}
