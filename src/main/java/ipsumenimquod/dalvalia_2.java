/*
 * Checks a conversion-data map for a single media-source value and, on a match, builds install
 * info with its own fixed utm source label through the shared helper.
 */
package ipsumenimquod;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Install info from AppsFlyer's conversion data when the install came from Google Ads ACI.
 */
public class dalvalia_2 {

    /** Whether the data's media source is Google Ads ACI. */
    public static boolean cognitioqueenimsevere(Map<String, Object> map) {
        String mediaSource = quasicognitioquedefinitio_2.value(map, "media_source");
        return "googleadwords_int".equals(mediaSource);
    }

    public static InstallInfoBean dalvalia(Map<String, Object> map) {
        return quasicognitioquedefinitio_2.build(map, "Google Ads ACI");
    }
}
