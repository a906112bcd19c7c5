/*
 * Each member hands straight on to the CacheUtils call of the same kind. getData passes the Class
 * to CacheUtils.getWithDefault, and put accepts only non-null values because T is bounded by Any.
 */
package milaro

/**
 * The name AppCache calls CacheUtils by; writes report nothing back.
 */
object PrefUtil {
    fun getBoolean(key: String, defaultValue: Boolean) = CacheUtils.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int) = CacheUtils.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long) = CacheUtils.getLong(key, defaultValue)

    fun getString(key: String, defaultValue: String): String = CacheUtils.getString(key, defaultValue)

    fun <T> getData(key: String, defaultValue: T, kclass: Class<*>): T = CacheUtils.getWithDefault(key, defaultValue, kclass)

    fun <T : Any> put(key: String, value: T) {
        // The result of CacheUtils.put is dropped here.
        CacheUtils.put(key, value)
    }

    fun remove(key: String) {
        CacheUtils.remove(key)
    }
}
