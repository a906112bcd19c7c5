// Stand-in for the yoadx ad mediation SDK (no public artifact): how a network unit answers here: every load
// ends, on the main thread, with "no fill".
package sensumcomiteturesse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NoFill extends dalvalia_2 {
    @Override
    public void dalvalia(final Context context, final quodnondesciscendi.dalvalia_2 listener, String tag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.dalvalia(context, constitutacomiteturcausam(), deregionesde(), 3, "No fill.", constitutacomiteturcausam());
            }
        });
    }
}
