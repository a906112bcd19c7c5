// Stand-in for the yoadx ad mediation SDK (no public artifact): its log switch.
package dignatotacum;

public class constitutacomiteturcausam_2 {
    public static boolean dalvalia;
}
