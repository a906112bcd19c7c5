// Stand-in for the yoadx ad mediation SDK (no public artifact): start-up of its network adapters; with no network
// SDK present there is nothing to start, and the callback, if any, runs at once.
package quisinmetuere;

import android.content.Context;

public class constitutacomiteturcausam_2 {
    public static void fluminecomiteturpudori(Context context, Runnable onReady) {
        if (onReady != null) {
            onReady.run();
        }
    }
}
