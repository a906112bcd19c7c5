// Stand-in for the yoadx ad mediation SDK (no public artifact): its string checks.
package quisinmetuere;

import android.text.TextUtils;

public class cognitioqueenimsevere_2 {
    /** Whether a config value is set. */
    public static boolean quasicognitioquedefinitio(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim());
    }

    /** An id as the SDK keeps it. */
    public static String dalvalia(String id) {
        return id.trim();
    }
}
