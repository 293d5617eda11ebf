/*
 * Edit text that reports the Back key to a registered callback before the input method handles it.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CommentEditText extends EditText {

    private CommentEditCallback callback;

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommentEditCallback getCallback() {
        return callback;
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // Only the key release notifies, so one press fires once; returning false skips the base
        // method and leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (callback != null) {
                callback.onBackPressed();
                return false;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setCallback(final CommentEditCallback callback) {
        this.callback = callback;
    }
}
