/*
 * Hides or shows the soft keyboard after 10 ms: hiding goes through a main-looper Handler, showing
 * through App.postOnMainDelayed.
 */
package com.vk.snapster.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vk.snapster.android.core.App;

public class KeyboardUtils {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void hideKeyboard(Context context) {
        // Non-Activity contexts are ignored, because hiding needs an activity's window.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        mainHandler.postDelayed(new HideKeyboardTask(activity), 10);
    }

    public static void showKeyboard(View v) {
        // Posted through App rather than the local handler, with the same 10 ms delay.
        App.postOnMainDelayed(new ShowKeyboardTask(v), 10);
    }
}
