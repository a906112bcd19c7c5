/*
 * Holds two named int constants that are inlined wherever they are used.
 */
package landetor;

public final class CommonResources {
    public static final int base_zzxy = 2131886083;

    public static final int firebase_common_keep = 2131886087;

}
