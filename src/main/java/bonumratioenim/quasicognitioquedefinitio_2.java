/*
 * Only result code 0 counts as success, and every other code fails.
 */
package bonumratioenim;

/**
 * Result codes of the common API.
 */
public class quasicognitioquedefinitio_2 {
    /** Whether the code means success. */
    public static boolean dalvalia(int code) {
        return code == 0;
    }
}
