package com.vk.snapster.ui.editor;

/**
 * Casts the received value to Throwable and passes it to the dialog's onShareError.
 */
final class ErrorConsumer implements e.c.b_2 {
    private final ShareDialog owner;

    private ErrorConsumer(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static e.c.b_2 create(ShareDialog shareDialog) {
        return new ErrorConsumer(shareDialog);
    }

    @Override
    public void a(Object obj) {
        owner.onShareError((Throwable) obj);
    }
}
