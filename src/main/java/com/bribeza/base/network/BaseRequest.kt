/*
 * Request bodies are plain mutable properties with no logic, so a body is built by creating it and
 * assigning fields before it is serialized. Gson writes each property under its @SerializedName
 * key, so the key strings are the wire format and must stay as they are, while the Kotlin names
 * can be renamed freely.
 */
package com.bribeza.base.network

import com.google.gson.annotations.SerializedName

/**
 * Device, install and user fields every request body carries. RequestManager and RequestContent
 * fill them before the body is sent; subclasses add their own fields.
 */
open class BaseRequest {
    @SerializedName("did")
    var did: String? = null
    @SerializedName("gaid")
    var gaid: String? = null
    @SerializedName("mcc")
    var mcc: String? = null
    @SerializedName("mnc")
    var mnc: String? = null
    @SerializedName("lang")
    var lang: String? = null
    @SerializedName("cv")
    var cv: String? = null
    /**
     * A primitive Long, so a body that was never stamped still sends 0 instead of leaving the key
     * out, unlike the null strings, which Gson's default settings omit.
     */
    @SerializedName("ts")
    var ts: Long = 0
    @SerializedName("pkg")
    var pkg: String? = null
    /**
     * The setter JVM names let Java callers write setIsRooted(...) and setIsVPNUsed(...), while
     * the getters keep Kotlin's default names getRooted() and getVpnUsed().
     */
    @SerializedName("rooted")
    @set:JvmName("setIsRooted")
    var rooted: Boolean = false
    @SerializedName("vpn")
    @set:JvmName("setIsVPNUsed")
    var vpnUsed: Boolean = false
    @SerializedName("brand")
    var phoneBrand: String? = null
    @SerializedName("model")
    var phoneModel: String? = null
    @SerializedName("os")
    var osVer: String? = null
    @SerializedName("cnl")
    var cnl: String? = null
    @SerializedName("p_cnl")
    var pCnl: String? = null
    @SerializedName("uid")
    var uid: String? = null
    @SerializedName("token")
    var token: String? = null
    @SerializedName("utm_source")
    var utmSource: String? = null
    @SerializedName("utm_campaign")
    var utmCampaign: String? = null
    @SerializedName("utm_medium")
    var utmMedium: String? = null
    @SerializedName("utm_content")
    var utmContent: String? = null
    @SerializedName("utm_country")
    var utmCountry: String? = null
    @SerializedName("utm_creative_id")
    var utmCreativeId: String? = null
}
