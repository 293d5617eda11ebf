/*
 * Hides the soft keyboard for an activity's window, using the decor view's token so that it
 * applies whichever view holds focus.
 */
package com.vk.snapster.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTask implements Runnable {
    final Activity activity;

    HideKeyboardTask(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
