// Stand-in for Firebase start-up (FirebaseApp.initializeApp), which needs google-services values
// that this build does not have: it records the application context once.
package com.google.firebase;

import android.content.Context;

public class FirebaseInit {
    private static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
