/*
 * Gives device helpers: it maps the default locale's language to one of the supported codes, and
 * it checks whether the device is an LGE bullhead.
 */
package com.vk.snapster.android.core;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils {

    /**
     * The order matters, because getSupportedLanguage returns the first code in this list that the
     * language starts with.
     */
    private static final String[] supportedLanguages = {"ru", "ua", "en", "pt"};

    public static String getSupportedLanguage() {
        try {
            String lang = Locale.getDefault().getLanguage();
            // The locale gives Ukrainian as "uk", but the list names it "ua".
            if ("uk".equals(lang)) {
                lang = "ua";
            }
            // A code shorter than two characters is treated as "en", and "en" then matches in the
            // loop below.
            if (lang.length() < 2) {
                lang = "en";
            }
            // A language with no matching prefix, such as "de", falls through and gets "en".
            for (String s : supportedLanguages) {
                if (lang.startsWith(s)) {
                    return s;
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return "en";
    }

    public static boolean isBullheadDevice() {
        // Both the manufacturer and the device name must match exactly.
        return "LGE".equals(Build.MANUFACTURER) && "bullhead".equals(Build.DEVICE);
    }
}
