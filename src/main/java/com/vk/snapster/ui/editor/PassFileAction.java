/*
 * Rx action that casts each emitted value to a File. It hands that file, with the callback
 * captured at creation, to the owning share dialog's passFile.
 */
package com.vk.snapster.ui.editor;

import rx.functions.Action1;
import java.io.File;

final class PassFileAction implements Action1 {
    private final ShareDialog owner;
    private final Action1 callback;

    private PassFileAction(ShareDialog shareDialog, Action1 action) {
        owner = shareDialog;
        callback = action;
    }

    public static Action1 create(ShareDialog shareDialog, Action1 action) {
        return new PassFileAction(shareDialog, action);
    }

    @Override
    public void call(Object obj) {
        owner.passFile(callback, (File) obj);
    }
}
