package milaro;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 存取领域实体 key-value 缓存
 */
public class CacheUtils {

    /**
     * Stays null until init succeeds. Every accessor checks for that case and returns false, the
     * default or null instead of throwing.
     */
    private static KeyValueCache store;


    /**
     * Any failure is caught and printed. If the store was already assigned when a later step
     * fails, it stays usable.
     */
    public static void init(Context context) {
        try {
            CacheComponents cacheComponents = new CacheComponents(context);
            store = new DefaultKeyValueCache(cacheComponents);
            stirpiscomiteturquod.dalvalia_2.deregionesde(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * 验证有没有key缓存数据
     *
     * @param k key
     * @return true:有 false:不存在
     */
    public static boolean contains(String k) {
        if (store == null) {
            return false;
        }
        return store.contains(k);
    }

    /**
     * 存取领域实体 key-value 缓存
     *
     * @param k            key
     * @param defaultValue 如果返回null，则返回这个新value
     * @param kclass       对象类型 <T>
     * @return 结果
     */
    public static <T> T getWithDefault(String k, T defaultValue, Class kclass) {
        if (store == null) {
            return defaultValue;
        }
        return store.getWithDefault(k, defaultValue, kclass);
    }

    /**
     * 存取领域实体 key-value 缓存
     *
     * @param jsonStringKey key
     * @param clazz         对象类型 <T>
     * @return 结果
     */
    private static <T> T getObject(String jsonStringKey, Class<T> clazz) {
        if (store == null) {
            return null;
        }
        return store.getObject(jsonStringKey, clazz);
    }

    /**
     * An empty value and the literal text "null" both give the default, so a stored null string
     * reads back as the default.
     */
    public static String getString(String jsonStringKey, @NonNull String defaultValue) {
        String obj = getObject(jsonStringKey, String.class);
        if (TextUtils.isEmpty(obj)) {
            return defaultValue;
        } else if ("null".equals(obj)) {
            return defaultValue;
        } else {
            return obj;
        }
    }

    public static int getInt(String jsonStringKey, @NonNull int defaultValue) {
        Integer obj = getObject(jsonStringKey, Integer.class);
        if (obj == null) {
            return defaultValue;
        }
        return obj;
    }


    public static long getLong(String jsonStringKey, long defaultValue) {
        Long obj = getObject(jsonStringKey, Long.class);
        if (obj == null) {
            return defaultValue;
        }
        return obj;
    }

    public static boolean getBoolean(String jsonStringKey, boolean defaultValue) {
        Boolean obj = getObject(jsonStringKey, Boolean.class);
        if (obj == null) {
            return defaultValue;
        }
        return obj;
    }

    /**
     * 存取领域实体 key-value 缓存
     *
     * @param jsonStringKey         key
     * @param value                 T value
     * @param encryptFileCacheValue true：加密
     * @return true:成功，false:失败
     */
    public static <T> boolean putValue(String jsonStringKey, @NonNull T value, boolean encryptFileCacheValue) {
        if (store == null) {
            return false;
        }
        return store.putValue(jsonStringKey, value, encryptFileCacheValue);
    }

    /**
     * 存取领域实体 key-value 缓存
     *
     * @param jsonStringKey key
     * @param value         T value
     * @return true:成功，false:失败
     */
    public static <T> boolean put(String jsonStringKey, @NonNull T value) {
        // Stored without encryption.
        return putValue(jsonStringKey, value, false);
    }

    public static boolean remove(String k) {
        if (store == null) {
            return false;
        }
        return store.remove(k);
    }
}
