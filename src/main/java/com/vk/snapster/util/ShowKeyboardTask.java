/*
 * Focuses a view and asks the input method to show the keyboard for it.
 */
package com.vk.snapster.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
    final View view;

    ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Focus comes first because showSoftInput acts on the focused view.
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
