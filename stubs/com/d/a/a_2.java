// Stand-in for the entry point of an outside library with an obfuscated name (com.d.a.a_2), which the app
// keeps as its image cache: a(Application) gives the instance the app holds.
package com.d.a;

import android.app.Application;

public class a_2 {

    private static b_2 instance;

    public static synchronized b_2 a(Application application) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
