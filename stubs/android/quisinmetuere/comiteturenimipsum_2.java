// Stand-in for the yoadx ad mediation SDK (no public artifact): its main-thread handler.
package quisinmetuere;

import android.os.Handler;
import android.os.Looper;

public class comiteturenimipsum_2 {
    private static Handler handler;

    public static synchronized Handler dalvalia() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
