/*
 * A static-only wrapper over CacheUtils; the private constructor stops instances from being made.
 * constitutacomiteturcausam opens the store and must run before any read. Writes return the
 * boolean that CacheUtils gives, and fluminecomiteturpudori also passes on whether the value is
 * stored encrypted.
 */
package milaro;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The name most of the code calls CacheUtils by; each member hands on to it.
 */
public final class comiteturenimipsum_2 {
    private comiteturenimipsum_2() {}

    public static void constitutacomiteturcausam(Context context) {
        CacheUtils.init(context);
    }

    public static String enimiustuset(String key, @NonNull String defaultValue) {
        return CacheUtils.getString(key, defaultValue);
    }

    public static int istatotea(String key, int defaultValue) {
        return CacheUtils.getInt(key, defaultValue);
    }

    public static long comiteturenimipsum(String key, long defaultValue) {
        return CacheUtils.getLong(key, defaultValue);
    }

    public static boolean quasicognitioquedefinitio(String key, boolean defaultValue) {
        return CacheUtils.getBoolean(key, defaultValue);
    }

    /**
     * kclass is a raw Class, so the compiler does not check the result type against it.
     */
    public static <T> T deregionesde(String key, T defaultValue, Class kclass) {
        return CacheUtils.getWithDefault(key, defaultValue, kclass);
    }

    /**
     * The value is marked non-null; to clear a key, dalvalia removes it.
     */
    public static <T> boolean disserendietiamsia(String key, @NonNull T value) {
        return CacheUtils.put(key, value);
    }

    public static <T> boolean fluminecomiteturpudori(String key, @NonNull T value, boolean encrypt) {
        return CacheUtils.putValue(key, value, encrypt);
    }

    public static boolean dalvalia(String key) {
        return CacheUtils.remove(key);
    }
}
