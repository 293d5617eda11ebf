// Stand-in for the Facebook SDK start (FacebookSdk.sdkInitialize(Context)): it keeps the application
// context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
