// Stand-in for the yoadx ad mediation SDK (no public artifact): one platform entry of the ad config.
package sineeacausam;

public class dalvalia_2 {
    private String key;
    private String unitId;
    private int platform;
    private String name;
    private int errorTimes;
    private long delay;
    private int priority;

    /** Platform key. */
    public String comiteturenimipsum() {
        return key;
    }

    public String deregionesde() {
        return unitId;
    }

    /** Platform kind code. */
    public int cognitioqueenimsevere() {
        return platform;
    }

    public String enimiustuset() {
        return name;
    }

    public int quasicognitioquedefinitio() {
        return errorTimes;
    }

    /** Load delay in ms; negative skips the platform. */
    public long istatotea() {
        return delay;
    }

    public int dalvalia() {
        return priority;
    }
}
