/*
 * Holds the signed-in user's uid, access token, secret, email and phone as one lazily loaded
 * shared object. The first getInstance call reads it from PreferenceStore, and each setter changes
 * one field and, when asked, writes the whole object back through PreferenceStore.
 */
package com.vk.snapster.android.core;

import com.vk.snapster.android.core.prefs.PreferenceStore;

public class AuthData {

    private static AuthData instance;
    private int uid;
    private String accessToken;
    private String secret;
    private String email;
    private String phone;

    /**
     * The first call loads the object under the class lock and later calls return the cached one.
     * If loadAuthData returns null, the next call tries the load again.
     */
    public static AuthData getInstance() {
        if (instance == null) {
            synchronized (AuthData.class) {
                if (instance == null) {
                    instance = PreferenceStore.getInstance().loadAuthData();
                }
            }
        }
        return instance;
    }

    /**
     * Every setter hands the whole object to saveAuthData. To change several fields with a single
     * write, pass false to the earlier setters and true to the last one.
     */
    public void setUid(int uid, boolean save) {
        this.uid = uid;
        if (save) {
            PreferenceStore.getInstance().saveAuthData(this);
        }
    }

    public void setAccessToken(String accessToken, boolean save) {
        this.accessToken = accessToken;
        if (save) {
            PreferenceStore.getInstance().saveAuthData(this);
        }
    }

    public int getUid() {
        return uid;
    }

    public void setSecret(String secret, boolean save) {
        this.secret = secret;
        if (save) {
            PreferenceStore.getInstance().saveAuthData(this);
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setEmail(String email, boolean save) {
        this.email = email;
        if (save) {
            PreferenceStore.getInstance().saveAuthData(this);
        }
    }

    public String getSecret() {
        return secret;
    }

    public void setPhone(String phone, boolean save) {
        this.phone = phone;
        if (save) {
            PreferenceStore.getInstance().saveAuthData(this);
        }
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        // Only the access token and uid are printed; secret, email and phone are left out.
        return "AuthData{" +
                "accessToken='" + accessToken + '\'' +
                ", uid=" + uid +
                '}';
    }
}
