// Stand-in for the yoadx ad mediation SDK (no public artifact): the app's ids as the SDK keeps them.
package libidiniquaeconstituto;

public class quasicognitioquedefinitio_2 {
    public static String dalvalia;
    public static String cognitioqueenimsevere;
    public static int quasicognitioquedefinitio;
    public static boolean deregionesde;
}
