/*
 * Rx action that casts each emitted value to a File. It hands that file, together with the
 * callback captured at creation, to the owning share dialog's deliverFile.
 */
package com.vk.snapster.ui.editor;

import rx.functions.Action1;
import java.io.File;

final class DeliverFileAction implements Action1 {
    private final ShareDialog owner;
    private final Action1 callback;

    private DeliverFileAction(ShareDialog shareDialog, Action1 action) {
        owner = shareDialog;
        callback = action;
    }

    public static Action1 create(ShareDialog shareDialog, Action1 action) {
        return new DeliverFileAction(shareDialog, action);
    }

    @Override
    public void call(Object obj) {
        owner.deliverFile(callback, (File) obj);
    }
}
