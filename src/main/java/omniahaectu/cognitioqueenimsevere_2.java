/*
 * One shared instance builds each address on every call from the host that
 * BaseConfig.dalvalia.enimiustuset gives, so a later change of host shows in the next address.
 */
package omniahaectu;

import com.bribeza.base.app.BaseConfig;

/**
 * Addresses of the cloud configs on the common API host.
 */
public class cognitioqueenimsevere_2 {
    public static final cognitioqueenimsevere_2 dalvalia = new cognitioqueenimsevere_2();

    /** The business config: limits, aspect ratios, FAQ. */
    public String dalvalia() {
        return BaseConfig.dalvalia.enimiustuset() + "/api/cloud/business";
    }

    /** The upgrade config. */
    public String deregionesde() {
        return BaseConfig.dalvalia.enimiustuset() + "/api/cloud/upgrade";
    }
}
