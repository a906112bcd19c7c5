// Stand-in for the yoadx ad mediation SDK (no public artifact): told when a platform's load ends.
package quodnondesciscendi;

import android.content.Context;

public interface dalvalia_2 {
    /** An ad loaded. */
    void quasicognitioquedefinitio(Context context, com.yoadx.yoadx.ad.bean.dalvalia_2 ad, String platform, int errorTimes);

    /** A load failed. */
    void dalvalia(Context context, String platform, String unitId, int code, String message, String domain);
}
