// Stand-in for the yoadx ad mediation SDK (no public artifact): told what a shown ad does.
package quodnondesciscendi;

public interface quasicognitioquedefinitio_2 {
    /** Shown. */
    void dalvalia(String platform, String status, String unitId);

    /** Closed. */
    void quasicognitioquedefinitio(String platform, String status, String unitId);

    /** Failed to show. */
    void deregionesde(String platform, String status, String unitId);

    /** Clicked. */
    default void cognitioqueenimsevere(String platform, String status, String unitId, int times) {
    }
}
