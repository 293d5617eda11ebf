/*
 * Rx action that casts each emitted object to a File and hands it to the share dialog's shareToVk.
 * Only create can build one.
 */
package com.vk.snapster.ui.editor;

import rx.functions.Action1;
import java.io.File;

final class VkShareCallback implements Action1 {
    private final ShareDialog owner;

    private VkShareCallback(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    public static Action1 create(ShareDialog shareDialog) {
        return new VkShareCallback(shareDialog);
    }

    @Override
    public void call(Object obj) {
        this.owner.shareToVk((File) obj);
    }
}
