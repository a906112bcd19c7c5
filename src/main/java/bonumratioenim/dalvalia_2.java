package bonumratioenim;

import com.bribeza.base.app.BaseConfig;

/**
 * Header names and URLs of the common API that RequestManager talks to.
 */
public class dalvalia_2 {
    /** The key of the encoded body. */
    public static final String cognitioqueenimsevere = HeaderKeys.HEADER_YOLO_AUTH;
    /** Signature of the encoded body. */
    public static final String dalvalia = "X-Sign";
    /** The app's id (or client key) from BaseConfig. */
    public static final String quasicognitioquedefinitio = "X-App";
    /** The install call. */
    public static final String comiteturenimipsum = BaseConfig.dalvalia.enimiustuset() + "/api/install";
    /** The server's first-open time of this device. */
    public static final String disserendietiamsia = BaseConfig.dalvalia.enimiustuset() + "/api/first_open_time";
}
