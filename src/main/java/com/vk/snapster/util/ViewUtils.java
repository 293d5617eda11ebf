/*
 * Sets a view's background through whichever API the running SDK level supports.
 */
package com.vk.snapster.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.vk.snapster.android.core.App;

public class ViewUtils {

    @SuppressLint("NewApi")
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // Below API 16 only setBackgroundDrawable exists; the lint suppression covers the newer
        // setBackground call.
        if (App.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
