/*
 * Rx action used as an error handler: it casts the received value to a Throwable and passes it to
 * the owning share dialog's onShareError.
 */
package com.vk.snapster.ui.editor;

import rx.functions.Action1;

final class ErrorConsumer implements Action1 {
    private final ShareDialog owner;

    private ErrorConsumer(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static Action1 create(ShareDialog shareDialog) {
        return new ErrorConsumer(shareDialog);
    }

    @Override
    public void call(Object obj) {
        owner.onShareError((Throwable) obj);
    }
}
