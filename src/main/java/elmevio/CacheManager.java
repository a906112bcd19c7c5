/*
 * Static front end over one shared KeyValueStore, which init must create before use. Until init
 * succeeds, or if it throws before the store is set, the store stays null: puts return false and
 * reads return the caller's default. The typed getters fetch through fromStore and substitute the
 * default when nothing usable comes back.
 */
package elmevio;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class CacheManager {

    private static KeyValueStore store;

    private static <T> T fromStore(String key, Class genericClass) {
        if (store == null)
            return null;
        else
            return store.get(key, genericClass);
    }

    /**
     * Initialize the cache manager.
     *
     * @param context 上下文对象
     */
    public static void init(Context context) {
        try {
            StorageFactory factory = new StorageFactory(context);
            store = new PrefixedKeyValueStore(factory);
            stirpiscomiteturquod.dalvalia_2.deregionesde(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static <T> boolean put(String key, @NonNull T value) {
        // Writes unencrypted by default.
        return put(key, value, false);
    }

    public static <T> boolean put(String key, @NonNull T value, boolean encrypt) {
        if (store == null)
            return false;
        return store.put(key, value, encrypt);
    }

    public static String getString(String key, @NonNull String defaultValue) {
        String result = fromStore(key, String.class);
        // A stored literal "null" is treated as missing, as is an empty string.
        if (TextUtils.isEmpty(result) || "null".equals(result))
            return defaultValue;
        return result;
    }

    public static long getLong(String key, long defaultValue) {
        Long value = fromStore(key, Long.class);
        if (value == null)
            return defaultValue;
        else
            return value;
    }

    public static int getInt(String key, @NonNull int defaultValue) {
        Integer value = fromStore(key, Integer.class);
        if (value == null)
            return defaultValue;
        else
            return value;
    }

    public static <T> T get(String key, T defaultValue, Class genericClass) {
        if (store == null)
            return defaultValue;
        return store.get(key, defaultValue, genericClass);
    }
}
