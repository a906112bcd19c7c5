/*
 * Accepts either of two media-source values in a conversion-data map and builds install info for
 * both under one fixed utm source label, through the shared helper.
 */
package ipsumenimquod;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Install info from AppsFlyer's conversion data when the install came from Facebook.
 */
public class deregionesde_2 {

    /** Whether the data's media source is Facebook. */
    public static boolean cognitioqueenimsevere(Map<String, Object> map) {
        String mediaSource = quasicognitioquedefinitio_2.value(map, "media_source");
        return "Facebook Ads".equals(mediaSource) || "restricted".equals(mediaSource);
    }

    public static InstallInfoBean dalvalia(Map<String, Object> map) {
        return quasicognitioquedefinitio_2.build(map, "Facebook");
    }
}
