// Stand-in for the Facebook SDK start (FacebookSdk.sdkInitialize(Context), obfuscated as com.facebook.t.a):
// it keeps the application context.
package com.facebook;

import android.content.Context;

public class t {

    private static Context applicationContext;

    public static synchronized void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
