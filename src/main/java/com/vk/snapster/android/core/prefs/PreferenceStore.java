/*
 * Wraps a SharedPreferences file with typed getters and a raw editor, and builds the
 * AppPreferences singleton lazily in getInstance.
 */
package com.vk.snapster.android.core.prefs;

import android.content.SharedPreferences;

import com.vk.snapster.android.core.App;

public class PreferenceStore {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile AppPreferences instance;
    SharedPreferences prefs;

    PreferenceStore(String name) {
        // Mode 0 is MODE_PRIVATE.
        prefs = App.getAppContext().getSharedPreferences(name, 0);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                // Rechecked under the lock so that concurrent first calls build only one instance,
                // and run its default-writing constructor only once.
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }

        return instance;
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean getBooleanOrFalse(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * A missing key yields 0.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
