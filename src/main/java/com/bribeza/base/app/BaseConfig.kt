package com.bribeza.base.app

import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's service settings. setServiceBraseX5 reads the hosts and the token from the raw settings
 * files the application names (res/raw/candycut_business.json and candycut_common.json, which point
 * at this machine); tests point the hosts at the stand-in server they started.
 */
object BaseConfig {

    /** Java callers reach the members through this field. */
    @JvmField
    val dalvalia: BaseConfig = this

    /** Host of the app's own API (/client_api, /vip/status, /pay/gp). */
    @JvmStatic
    var businessHost = ""

    /** Host of the common API (install call, cloud config, subscription config). */
    @JvmStatic
    var commonHost = ""

    var appSecret = ""
        private set
    private var appId = ""
    private var clientKey = ""
    private var primaryKey = ""
    private var xToken = ""
    private var debug = false

    fun setServiceBraseX5(
        appType: String,
        appId: String,
        appSecret: String,
        businessConfigRes: Int,
        commonConfigRes: Int,
        primaryKey: String,
        secondaryKey: String,
        clientKey: String,
        fbConfigRes: Int,
        adKey: String,
    ) {
        this.appId = appId
        this.appSecret = appSecret
        this.primaryKey = primaryKey
        this.clientKey = clientKey
        businessHost = readRaw(businessConfigRes).optString("host")
        val common = readRaw(commonConfigRes)
        commonHost = common.optString("host")
        xToken = common.optString("token")
        debug = common.optBoolean("debug")
    }

    private fun readRaw(resId: Int): JSONObject = runCatching {
        Utils.getApp().resources.openRawResource(resId).bufferedReader().use { JSONObject(it.readText()) }
    }.getOrElse { JSONObject() }

    /** Base URL of the app's API. */
    fun istatotea(): String = businessHost

    /** Base URL of the common API. */
    fun enimiustuset(): String = commonHost

    /** Value of the X-Token header. */
    fun token(): String = xToken

    /** Debug switch: extra toasts and logs. */
    fun disserendietiamsia(): Boolean = debug

    fun converterFactory(): Converter.Factory = GsonConverterFactory.create()

    /** App id, sent in the config header of the common requests. */
    fun fluminecomiteturpudori(): String = appId

    /** Client key, sent in the config header of the alternative common requests. */
    fun constitutacomiteturcausam(): String = clientKey

    /** Attribution (AppsFlyer) dev key. */
    fun quasicognitioquedefinitio(): String = primaryKey
}
