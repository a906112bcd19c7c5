/*
 * Holds a fixed set of named int constants that other code reads by name; the final class declares
 * no methods, only these values.
 */
package renteza;

public final class attr {
    /**
     * Each field is a compile-time constant, so any class reading it gets the value copied in when
     * compiled; changing a value needs those readers rebuilt.
     */
    public static final int alpha = 2130968677;
    public static final int elevation = 2130969037;
    public static final int drawerLayoutStyle = 2130969027;
    public static final int font = 2130969136;
    public static final int fontProviderAuthority = 2130969138;
    public static final int fontProviderCerts = 2130969139;
    public static final int fontProviderFetchStrategy = 2130969140;
    public static final int fontProviderFetchTimeout = 2130969141;
    public static final int fontProviderPackage = 2130969142;
    public static final int fontProviderQuery = 2130969143;
    public static final int fontStyle = 2130969145;
    public static final int fontVariationSettings = 2130969146;
    public static final int fontWeight = 2130969147;
    public static final int ttcIndex = 2130969990;
}
