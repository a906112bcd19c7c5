/*
 * Each method reads its value on demand. Only the device id fallback writes state, to the
 * "device_info" preferences file, so ids stay stable across calls.
 */
package cumergoexposuit;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Device facts the requests carry: device id, advertising id, mcc/mnc, language, time, root.
 */
public class istatotea_2 {

    /** The device id: ANDROID_ID, or a random id kept in the app's preferences when there is none. */
    public static String cymelio(Context context) {
        // ANDROID_ID can come back null or empty, and the check below treats the two alike.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String did = prefs.getString("did", "");
        if (TextUtils.isEmpty(did)) {
            // 32 hex characters, the UUID without its dashes. It is created only when nothing is
            // stored yet, so later calls return the same value until app data is cleared.
            did = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk asynchronously, but the value returned here is already the one
            // in memory.
            prefs.edit().putString("did", did).apply();
        }
        return did;
    }

    /** The advertising id; Play services are not present, so there is none. */
    public static String deregionesde(Context context) {
        return "";
    }

    private static String networkOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperator gives the numeric MCC followed by the MNC, for example "310260", and
        // is empty without a registered network.
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    /** Mobile country code, "" without a network operator. */
    public static String constitutacomiteturcausam(Context context) {
        String operator = networkOperator(context);
        // "310260" gives "310"; a string shorter than three characters gives "".
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** Mobile network code, "" without a network operator. */
    public static String disserendietiamsia(Context context) {
        String operator = networkOperator(context);
        // "310260" gives "260"; exactly "310" has no MNC part and gives "".
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    /** The language tag of the device locale, e.g. en-US. */
    public static String fluminecomiteturpudori(Context context) {
        // Reads the process default locale; the context is not consulted.
        return Locale.getDefault().toLanguageTag();
    }

    /** Now, in milliseconds. */
    public static long esttesteregiones() {
        return System.currentTimeMillis();
    }

    /** Whether an su binary is present. */
    public static boolean concurrentanteinquit(Context context) {
        // Only checks whether the file exists, not whether it can run, and only in these four
        // directories.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
