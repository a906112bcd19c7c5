package com.bribeza.base.installl.bean

import com.google.gson.annotations.SerializedName

/**
 * Where the install came from (Play referrer, AppsFlyer), stored as JSON and sent with requests.
 */
class InstallInfoBean {
    @SerializedName("cnl")
    var cnl: String? = null
    @SerializedName("p_cnl")
    var pCnl: String? = null
    @SerializedName("info_source")
    var infoSource: String? = null
    @SerializedName("referrer_url")
    var referrerUrl: String? = null
    @SerializedName("gp_referrer_url")
    var gpReferrerUrl: String? = null
    @SerializedName("af_referrer")
    var afReferrer: String? = null
    @SerializedName("adjust_referrer")
    var adjustReferrer: String? = null
    @SerializedName("adjust_fb_referrer")
    var adjustFbReferrer: String? = null
    @SerializedName("cpi_cost")
    var cpiCost: String? = null
    @SerializedName("utm_source")
    var utmSource: String? = null
    @SerializedName("utm_medium")
    var utmMedium: String? = null
    @SerializedName("utm_campaign")
    var utmCampaign: String? = null
    @SerializedName("utm_content")
    var utmContent: String? = null
    @SerializedName("utm_country")
    var utmCountry: String? = null
    @SerializedName("utm_creative_id")
    var utmCreativeId: String? = null
    @SerializedName("utm_campaign_name")
    var utmCampaignName: String? = null
    @SerializedName("utm_creative_name")
    var utmCreativeName: String? = null
    @SerializedName("utm_medium_name")
    var utmMediumName: String? = null
    @SerializedName("utm_media_source")
    var utmMediaSource: String? = null
}
