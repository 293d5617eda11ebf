/*
 * Rx action that casts each emitted object to a File and hands it to shareChooser, which opens the
 * system share chooser for it.
 */
package com.vk.snapster.ui.editor;

import rx.functions.Action1;
import java.io.File;

final class ShareChooserCallback implements Action1 {
    private final ShareDialog owner;

    private ShareChooserCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static Action1 create(ShareDialog shareDialog) {
        return new ShareChooserCallback(shareDialog);
    }

    @Override
    public void call(Object obj) {
        this.owner.shareChooser((File) obj);
    }
}
