/*
 * Rx action that casts the rendered object to a File and hands it to saveOrNotify. saveOrNotify
 * either copies the file to the gallery or repeats the saved toast.
 */
package com.vk.snapster.ui.editor;

import rx.functions.Action1;
import java.io.File;

final class SaveCallback implements Action1 {
    private final ShareDialog owner;

    private SaveCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static Action1 create(ShareDialog shareDialog) {
        return new SaveCallback(shareDialog);
    }

    @Override
    public void call(Object obj) {
        this.owner.saveOrNotify((File) obj);
    }
}
