// Stand-in for the yoadx ad mediation SDK (no public artifact): its event reporting, which keeps the application
// context and sends nothing.
package quisinmetuere;

import android.content.Context;

public class midevia_2 {
    private static Context appContext;

    public static void cognitioqueenimsevere(Context context) {
        appContext = context.getApplicationContext();
    }
}
