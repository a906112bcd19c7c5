/*
 * Every method opens the same private preferences file by name and does one lookup or one write.
 * The class keeps no state of its own, so its methods can be called in any order from any caller
 * that has a Context.
 */
package stirpiscomiteturquod;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "sp" backend: one SharedPreferences file holding the stored texts.
 */
public class cognitioqueenimsevere_2 {
    private static final String NAME = "key_value_cache";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean dalvalia(Context context, String key) {
        return prefs(context).contains(key);
    }

    /**
     * Returns null when the key is absent. Callers can use dalvalia to tell a missing key from a
     * stored one.
     */
    public static Object cognitioqueenimsevere(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * commit writes synchronously on the calling thread and returns whether the change reached
     * storage, so the result means the write succeeded.
     */
    public static boolean istatotea(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    /**
     * Also committed synchronously. The result reports the write, and it is not a sign that the
     * key existed before.
     */
    public static boolean remove(Context context, String key) {
        return prefs(context).edit().remove(key).commit();
    }
}
