/*
 * Copies the app secret from BaseConfig into a constant once, when the class is first initialized.
 */
package bonumratioenim;

import com.bribeza.base.app.BaseConfig;

/**
 * Key of the request signature: the app secret from BaseConfig.
 */
public class cognitioqueenimsevere_2 {
    public static final String dalvalia = BaseConfig.dalvalia.getAppSecret();
}
