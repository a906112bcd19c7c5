// Stand-in for the yoadx ad mediation SDK (no public artifact): holds the ad config. The SDK fetches it from its
// own server, which cannot be reached here, so the config stays empty: no platform is set up and
// no ad loads.
package ipsumconsecteturnulla;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rerumenimphysicis.cognitioqueenimsevere_2;

public class dalvalia_2 {
    private static final dalvalia_2 INSTANCE = new dalvalia_2();
    private final sineeacausam.cognitioqueenimsevere_2 config = new sineeacausam.cognitioqueenimsevere_2();
    private final List<cognitioqueenimsevere_2<sineeacausam.cognitioqueenimsevere_2>> listeners = new CopyOnWriteArrayList<>();

    public static dalvalia_2 disserendietiamsia() {
        return INSTANCE;
    }

    public sineeacausam.cognitioqueenimsevere_2 comiteturenimipsum() {
        return config;
    }

    /** Registers a listener for config changes. */
    public void cymelio(cognitioqueenimsevere_2<sineeacausam.cognitioqueenimsevere_2> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts the config; with no server the empty config stands. */
    public void essedignatota(Context context) {
    }
}
