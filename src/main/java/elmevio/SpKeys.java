/*
 * Joins a prefix and a key, throwing if either is empty. Both shown prefixes start with "sp",
 * matching the store's sp branch.
 */
package elmevio;

import android.text.TextUtils;

import java.security.InvalidParameterException;

public class SpKeys {
    public static String homeKeyPrefix = "sp_key_home_";
    public static String adPrefix = "sp_ad_";

    public static String buildKey(String prefix, String key) {
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(key))
            throw new InvalidParameterException();
        return prefix + key;
    }
}
