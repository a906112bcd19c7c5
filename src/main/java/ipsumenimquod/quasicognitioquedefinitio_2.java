/*
 * Holds the shared steps for conversion-data maps. value reads a key as text, build fills an
 * InstallInfoBean from fixed keys, and dalvalia builds info that uses the map's own media source
 * as the utm source.
 */
package ipsumenimquod;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Install info from AppsFlyer's non-organic conversion data, for any media source.
 */
public class quasicognitioquedefinitio_2 {

    static String value(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // Absent or null values become "", and others become their String.valueOf text; for
        // example, a Long 42 gives "42". The map itself must not be null.
        return value == null ? "" : String.valueOf(value);
    }

    /** The info with the given utm source and the campaign, ad set and ad of the data. */
    static InstallInfoBean build(Map<String, Object> map, String utmSource) {
        InstallInfoBean info = new InstallInfoBean();
        info.setInfoSource("af");
        info.setUtmSource(utmSource);
        info.setUtmMediaSource(value(map, "media_source"));
        info.setUtmCampaign(value(map, "campaign_id"));
        info.setUtmCampaignName(value(map, "campaign"));
        info.setUtmMedium(value(map, "adset_id"));
        info.setUtmMediumName(value(map, "adset"));
        info.setUtmCreativeId(value(map, "ad_id"));
        info.setUtmCreativeName(value(map, "adgroup"));
        info.setCnl(value(map, "cnl"));
        // The whole map's toString is kept as the referrer text, so every key survives, not only
        // those copied above.
        info.setAfReferrer(map.toString());
        return info;
    }

    /** Any media source: it becomes the utm source. */
    public static InstallInfoBean dalvalia(Map<String, Object> map) {
        String mediaSource = value(map, "media_source");
        return build(map, mediaSource.isEmpty() ? "Af value null" : mediaSource);
    }
}
