/*
 * Preference store over the file SHARED_PREFERENCE_KEY that, on construction, fills missing
 * notification defaults and runs a one-time sound migration, and that maps account fields to fixed
 * keys. Constructor order matters: defaults are written first, then the migration runs, so on a
 * fresh install the room photo sound ends up false.
 */
package com.vk.snapster.android.core.prefs;

import com.vk.snapster.android.core.AuthData;

public class AppPreferences extends PreferenceStore {
    AppPreferences() {
        super("SHARED_PREFERENCE_KEY");
        initDefaultSoundPrefs();
        initDefaultSuggestPrefs();
        migrateSoundPrefs();
    }

    private void initDefaultSoundPrefs() {
        if (!prefs.contains("pref_gcm_room_photo_sound_enabled")) {
            prefs.edit()
                    .putBoolean("pref_gcm_room_photo_sound_enabled", true)
                    .commit();
        }
    }

    private void initDefaultSuggestPrefs() {
        if (!prefs.contains("pref_gcm_suggest")) {
            prefs.edit()
                    .putBoolean("pref_gcm_suggest", true)
                    .commit();
        }
        if (!prefs.contains("pref_gcm_suggest_manage")) {
            prefs.edit()
                    .putBoolean("pref_gcm_suggest_manage", true)
                    .commit();
        }
    }

    /**
     * Runs once per install, keyed by photos_sound_dropped. On a fresh install the default sets
     * the sound to true, this flips it to false and sets the flag, and later launches skip both
     * steps.
     */
    private void migrateSoundPrefs() {
        if (!prefs.contains("photos_sound_dropped")) {
            prefs.edit()
                    .putBoolean("pref_gcm_room_photo_sound_enabled", false)
                    .putBoolean("photos_sound_dropped", true)
                    .commit();
        }
    }

    /**
     * Absent keys come back as null strings and uid 0. The key pairs here must stay identical to
     * those in saveAuthData.
     */
    public AuthData loadAuthData() {
        AuthData authData = new AuthData();
        authData.setAccessToken(getString("account_access_token"), false);
        authData.setUid(getInt("account_uid"), false);
        authData.setEmail(getString("account_ig_login"), false);
        authData.setPhone(getString("account_ig_password"), false);
        authData.setSecret(getString("account_proto_key"), false);
        return authData;
    }

    /**
     * commit writes synchronously on the calling thread.
     */
    public void saveAuthData(AuthData authData) {
        prefs.edit()
                .putString("account_access_token", authData.getAccessToken())
                .putInt("account_uid", authData.getUid())
                .putString("account_ig_login", authData.getEmail())
                .putString("account_ig_password", authData.getPhone())
                .putString("account_proto_key", authData.getSecret())
                .commit();
    }
}
