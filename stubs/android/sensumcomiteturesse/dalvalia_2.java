// Stand-in for the yoadx ad mediation SDK (no public artifact): one ad network unit the mediation loads from.
package sensumcomiteturesse;

import android.content.Context;

import java.util.Objects;

public abstract class dalvalia_2 {
    private String key;
    private String unitId;
    private int type;
    private String name;
    private int errorTimes;
    private long delay;
    private int priority;
    private quodnondesciscendi.cognitioqueenimsevere_2 statusListener;

    /** Loads one ad for the unit; the result goes to the listener. */
    public abstract void dalvalia(Context context, quodnondesciscendi.dalvalia_2 listener, String tag);

    public void disserendietiamsia(Context context, quodnondesciscendi.dalvalia_2 listener) {
        dalvalia(context, listener, "");
    }

    /** The network's name. */
    public String constitutacomiteturcausam() {
        return getClass().getSimpleName();
    }

    public void midevia(String key) {
        this.key = key;
    }

    public String comiteturenimipsum() {
        return key;
    }

    public void essedignatota(String unitId) {
        this.unitId = unitId;
    }

    public String deregionesde() {
        return unitId;
    }

    public void fluminecomiteturpudori(int type) {
        this.type = type;
    }

    public int cognitioqueenimsevere() {
        return type;
    }

    public void causamnuncquis(String name) {
        this.name = name;
    }

    public String enimiustuset() {
        return name;
    }

    public void torvedex(int errorTimes) {
        this.errorTimes = errorTimes;
    }

    public int quasicognitioquedefinitio() {
        return errorTimes;
    }

    public void cymelio(long delay) {
        this.delay = delay;
    }

    public long istatotea() {
        return delay;
    }

    public void integritasdisserendinisi(int priority) {
        this.priority = priority;
    }

    public void esttesteregiones(quodnondesciscendi.cognitioqueenimsevere_2 listener) {
        this.statusListener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof dalvalia_2)) {
            return false;
        }
        dalvalia_2 other = (dalvalia_2) o;
        return getClass() == other.getClass() && type == other.type && Objects.equals(unitId, other.unitId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), type, unitId);
    }
}
