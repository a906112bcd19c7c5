// Stand-in for the yoadx ad mediation SDK (no public artifact): the device's ids as the SDK keeps them.
package libidiniquaeconstituto;

public class dalvalia_2 {
    public static String deregionesde;
    public static String quasicognitioquedefinitio;
    public static int istatotea;
}
