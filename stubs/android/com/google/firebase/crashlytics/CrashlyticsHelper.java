// Stand-in for the Crashlytics collection switch (Crashlytics needs a build id that this build does
// not have): it keeps whether crash collection is on.
package com.google.firebase.crashlytics;

public class CrashlyticsHelper {
    private static final CrashlyticsHelper INSTANCE = new CrashlyticsHelper();
    private volatile boolean enabled;

    public static CrashlyticsHelper instance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
