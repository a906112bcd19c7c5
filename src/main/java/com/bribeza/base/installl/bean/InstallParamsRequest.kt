package com.bribeza.base.installl.bean

import com.bribeza.base.network.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Body of the install call: the common request fields plus the attribution data.
 */
class InstallParamsRequest : BaseRequest() {
    @JvmField
    @SerializedName("gp_referrer")
    var mGpReferrer: String? = null
    @JvmField
    @SerializedName("info_source")
    var mInfoSource: String? = null
    @JvmField
    @SerializedName("cpi_cost")
    var mCpiCost: String? = null
    @JvmField
    @SerializedName("adjust_referrer")
    var mAdjustReferrer: String? = null
    @JvmField
    @SerializedName("af_referrer")
    var mAfReferrer: String? = null
    @SerializedName("fb_install_referrer")
    var fbInstallReferrer: String? = null
    @SerializedName("utm_campaign_name")
    var utmCampaignName: String? = null
    @SerializedName("utm_creative_name")
    var utmCreativeName: String? = null
    @SerializedName("utm_medium_name")
    var utmMediumName: String? = null
}
