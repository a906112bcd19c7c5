/*
 * Counts app launches in persistent storage, at most once per process, and lets callers detect the
 * first launch. countLaunch must run before isFirstLaunch or handleFirstLaunch, because both read
 * the in-memory launchCount.
 */
package dratevia;

import android.content.Context;

public class LaunchCounter {
    public static int launchCount = 0;
    private static boolean launchCounted;
    private static boolean valueStored;

    public static void countLaunch() {
        if (launchCounted) {
            return;
        }
        launchCounted = true;
        // The stored count defaults to 0, so the very first launch leaves launchCount at 1.
        launchCount = milaro.comiteturenimipsum_2.istatotea(milaro.CacheKeys.homeOpenAppCount, 0);
        launchCount++;
        milaro.comiteturenimipsum_2.disserendietiamsia(milaro.CacheKeys.homeOpenAppCount, launchCount);
    }

    public static void handleFirstLaunch(Context context) {
        if (isFirstLaunch()) {
            bribezo.FirebaseReporter.logDeviceInfo(context);
        }
    }

    public static boolean isFirstLaunch() {
        return launchCount == 1;
    }

    /**
     * Writes value under appVersionCodeKey once per process, and later calls return without
     * writing.
     */
    public static void storeValue(int value) {
        if (valueStored) {
            return;
        }
        valueStored = true;
        String key = milaro.CacheKeys.appVersionCodeKey;
        milaro.comiteturenimipsum_2.istatotea(key, 0);
        milaro.comiteturenimipsum_2.disserendietiamsia(key, value);
    }
}
