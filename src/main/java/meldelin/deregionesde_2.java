/*
 * Three static maps live for the whole process and are shared by every caller. Units are kept by
 * unit id, and the AdListener maps and show listeners by placement. Units and listener maps are
 * created on first ask and reused after that.
 */
package meldelin;

import com.google.android.gms.ads.AdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The AdMob native units by unit id, with the extra listeners registered for each.
 */
public class deregionesde_2 {
    /**
     * ConcurrentHashMap takes no null keys, so a null unit id or placement throws in these
     * lookups.
     */
    private static final Map<String, dalvalia_2> models = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, AdListener>> listeners = new ConcurrentHashMap<>();
    private static final Map<String, quodnondesciscendi.quasicognitioquedefinitio_2> showListeners = new ConcurrentHashMap<>();

    /**
     * Whether a request for the unit is under way.
     */
    public static boolean enimiustuset(String unitId) {
        dalvalia_2 model = models.get(unitId);
        // False for a unit never asked for, as well as for one whose loader is idle.
        return model != null && model.isLoading();
    }

    /**
     * Whether the unit holds a loaded ad. Loaded ads go to the mediation cache through the load
     * listener, so no unit holds one here.
     */
    public static boolean comiteturenimipsum(String unitId) {
        return false;
    }

    public static dalvalia_2 istatotea(String unitId) {
        dalvalia_2 model = models.get(unitId);
        // The first ask for a unit id creates and stores its model; later asks return that same
        // instance.
        if (model == null) {
            model = new dalvalia_2();
            models.put(unitId, model);
        }
        return model;
    }

    /**
     * The show listener of a placement, if one is registered.
     */
    public static quodnondesciscendi.quasicognitioquedefinitio_2 deregionesde(String placement) {
        // Null when no listener is registered for the placement.
        return showListeners.get(placement);
    }

    public static Map<String, AdListener> quasicognitioquedefinitio(String placement) {
        Map<String, AdListener> map = listeners.get(placement);
        // The map handed back is the stored one, so a listener put into it is registered for the
        // placement.
        if (map == null) {
            map = new ConcurrentHashMap<>();
            listeners.put(placement, map);
        }
        return map;
    }
}
