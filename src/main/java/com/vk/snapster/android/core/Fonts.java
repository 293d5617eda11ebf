/*
 * Creates three typefaces (light, medium and regular) lazily and caches them in static fields.
 * After the first call to each getter, later calls return the same object. The asset-loading paths
 * need App.getAppContext, so the getters must only be called after the Application has started.
 */
package com.vk.snapster.android.core;

import android.graphics.Typeface;
import android.os.Build;

public class Fonts {

    private static Typeface lightTypeface;
    private static Typeface mediumTypeface;
    private static Typeface regularTypeface;

    public static Typeface getLightTypeface() {
        if (lightTypeface != null) {
            return lightTypeface;
        }
        // On API 16 and later, light uses the system's "sans-serif-light" family; older versions
        // load the bundled Roboto-Light asset.
        if (Build.VERSION.SDK_INT >= 16) {
            lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        } else {
            lightTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Roboto-Light.ttf");
        }
        return lightTypeface;
    }

    public static Typeface getMediumTypeface() {
        if (mediumTypeface != null) {
            return mediumTypeface;
        }
        // Medium and regular always load from the bundled assets, whatever the API level.
        mediumTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Roboto-Medium.ttf");
        return mediumTypeface;
    }

    public static Typeface getRegularTypeface() {
        if (regularTypeface != null) {
            return regularTypeface;
        }
        regularTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Roboto-Regular.ttf");
        return regularTypeface;
    }
}
