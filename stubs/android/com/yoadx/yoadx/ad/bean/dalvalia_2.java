// Stand-in for the yoadx ad mediation SDK (no public artifact): a loaded ad as the mediation caches it.
package com.yoadx.yoadx.ad.bean;

import android.content.Context;

public abstract class dalvalia_2 {
    /** Whether the ad can still be shown. */
    public abstract boolean cymelio(Context context);

    /** Drops the ad; the flag tells whether it was still usable. */
    public abstract void essedignatota(Context context, boolean available);

    /** The ad's kind code. */
    public abstract int causamnuncquis();

    /** Shows the ad for a scene. */
    public abstract void metuereregemgraviter(Context context, String scene, quodnondesciscendi.quasicognitioquedefinitio_2 listener);
}
