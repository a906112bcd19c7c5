/*
 * Packs a value's data together with what is needed to rebuild its type, and unpacks such a string
 * into a KeyInfo. dalvalia writes the header; cognitioqueenimsevere splits the string at the first
 * two '|' after the two leading characters and loads both classes.
 */
package istabarbarorumsensum;

import java.util.Collection;
import java.util.Map;

import milaro.KeyInfo;

/**
 * Stored form: encryption flag ("0" encrypted, "1" plain), a type code ('L' list, 'M' map, 'O'
 * any other value), then the value's class and its element class, each ended by '|', then the data.
 */
public class cognitioqueenimsevere_2 implements dalvalia_2 {

    @Override
    public String dalvalia(boolean encrypted, String data, Object value) {
        if (value == null || data == null) {
            return null;
        }
        char typeCode = 'O';
        Class second = null;
        if (value instanceof Collection) {
            typeCode = 'L';
            // Only the first non-null element names the element class, so a mixed collection
            // records one class and an all-null collection records none. For a map, the class
            // comes from its values, not its keys.
            for (Object item : (Collection) value) {
                if (item != null) {
                    second = item.getClass();
                    break;
                }
            }
        } else if (value instanceof Map) {
            typeCode = 'M';
            for (Object item : ((Map) value).values()) {
                if (item != null) {
                    second = item.getClass();
                    break;
                }
            }
        }
        // For example, encrypted true, data "abc" and an ArrayList holding "x" give
        // "0Ljava.util.ArrayList|java.lang.String|abc".
        return (encrypted ? "0" : "1") + typeCode + value.getClass().getName() + '|'
                + (second == null ? "" : second.getName()) + '|' + data;
    }

    @Override
    public KeyInfo cognitioqueenimsevere(String stored) {
        if (stored == null || stored.length() < 2) {
            return null;
        }
        // Searching from index 2 skips the flag and the type code. Only the first two '|' are
        // split on, so data after the second may itself contain '|'.
        int firstEnd = stored.indexOf('|', 2);
        int secondEnd = firstEnd < 0 ? -1 : stored.indexOf('|', firstEnd + 1);
        if (secondEnd < 0) {
            return null;
        }
        Class first = classOf(stored.substring(2, firstEnd));
        Class second = classOf(stored.substring(firstEnd + 1, secondEnd));
        return new KeyInfo(stored.substring(0, 1), stored.charAt(1), stored.substring(secondEnd + 1), first, second);
    }

    private static Class classOf(String name) {
        if (name.isEmpty()) {
            return null;
        }
        try {
            // Loads the class without initializing it; an unknown name yields null instead of an
            // error, so KeyInfo can carry null classes.
            return Class.forName(name, false, cognitioqueenimsevere_2.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
