package com.bribeza.base.installl.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The utm part of the install info, stored as JSON for the ad mediation.
 */
public class ForYoadxInstallInfoBean {
    @SerializedName("utm_source")
    private String utmSource;
    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_campaign_name")
    private String mUtmCampaignName;
    @SerializedName("utm_content")
    private String utmContent;
    @SerializedName("utm_medium")
    private String utmMedium;
    @SerializedName("utm_medium_name")
    private String mUtmMediumName;
    @SerializedName("utm_country")
    private String utmCountry;
    @SerializedName("utm_creative_id")
    private String utmCreativeId;
    @SerializedName("utm_creative_name")
    private String mUtmCreativeName;
    @SerializedName("utm_media_source")
    private String mUtmMediumSource;

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setmUtmCampaignNamem(String utmCampaignName) {
        this.mUtmCampaignName = utmCampaignName;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setmUtmMediumName(String utmMediumName) {
        this.mUtmMediumName = utmMediumName;
    }

    public void setUtmCountry(String utmCountry) {
        this.utmCountry = utmCountry;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        this.utmCreativeId = utmCreativeId;
    }

    public void setmUtmCreativeName(String utmCreativeName) {
        this.mUtmCreativeName = utmCreativeName;
    }

    public void setmUtmMediumSource(String utmMediumSource) {
        this.mUtmMediumSource = utmMediumSource;
    }
}
