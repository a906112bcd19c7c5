// Stand-in for the yoadx ad mediation SDK (no public artifact): one of its ad networks (see sensumcomiteturesse.NoFill).
package graviternonante;

public class quasicognitioquedefinitio_2 extends sensumcomiteturesse.NoFill {
}
