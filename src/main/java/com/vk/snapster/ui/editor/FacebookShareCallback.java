/*
 * Rx action that casts each emitted object to a File and hands it to the share dialog's
 * shareToFacebook. The constructor is private, so create is the only way to build one.
 */
package com.vk.snapster.ui.editor;

import rx.functions.Action1;
import java.io.File;

final class FacebookShareCallback implements Action1 {
    private final ShareDialog owner;

    private FacebookShareCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static Action1 create(ShareDialog shareDialog) {
        return new FacebookShareCallback(shareDialog);
    }

    @Override
    public void call(Object obj) {
        this.owner.shareToFacebook((File) obj);
    }
}
