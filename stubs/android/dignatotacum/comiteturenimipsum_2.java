// Stand-in for the yoadx ad mediation SDK (no public artifact): its debug switch.
package dignatotacum;

public class comiteturenimipsum_2 {
    public static boolean dalvalia;
}
