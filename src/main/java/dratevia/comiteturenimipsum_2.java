/*
 * Only dalvalia carries data; the other two methods are bare signals, so an implementer that needs
 * the attribution later must keep it from dalvalia.
 */
package dratevia;

import com.bribeza.base.installl.bean.InstallInfoBean;

/**
 * Hears about the install attribution: the result (whether its source counts as attributed, and
 * the info), a utm source found in the Play referrer, and the install call's success.
 */
public interface comiteturenimipsum_2 {
    void dalvalia(boolean sourceAllowed, InstallInfoBean installInfo);

    void quasicognitioquedefinitio();

    void cognitioqueenimsevere();
}
