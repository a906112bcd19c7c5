/*
 * Builds the flat key/value map sent as request parameters. create() fills a CommonRequest with
 * device, app, attribution and auth fields, then hands it and any extra objects to Builder.
 * Builder round-trips each item through JSON into a map and merges the results in order. Because
 * items merge into one LinkedHashMap, a key from a later extra object replaces the same key taken
 * from the common request.
 */
package com.alvaza.editor.maker.http

import android.app.Application
import android.os.Build
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.MccCountries
import com.alvaza.editor.maker.util.ReviewStatus
import com.google.gson.reflect.TypeToken
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.network.BaseRequest

import cumergoexposuit.comiteturenimipsum_2

import dratevia.InstallAttribution

import java.util.TreeMap

/**
 * The constructor is private, so instances come only from Builder.build(), which create() also
 * uses.
 */
class RequestContent private constructor(capacity: Int = 16) :
    LinkedHashMap<String, Any>(capacity) {

    companion object {
        /**
         * A new anonymous subclass keeps the generic type at runtime. Parsing into a TreeMap means
         * each item's keys are added in sorted order.
         */
        private fun typeToken(): TypeToken<TreeMap<String, Any>> {
            return object : TypeToken<TreeMap<String, Any>>() {}
        }

        /**
         * dalvalia() is read again for each field. When it is null, uid and token are both set to
         * "" rather than left unset.
         */
        private fun applyAuth(request: BaseRequest) {
            val auth = BaseAuthManager
            if (auth.dalvalia() != null) {
                request.uid = auth.dalvalia()!!.uid
                request.token = auth.dalvalia()!!.token
            } else {
                request.uid = ""
                request.token = ""
            }
        }

        /**
         * There are three cases. With no cached info, only utmSource is set, from
         * loadGpUtmSource(). Cached info with a non-empty utmSource copies all six utm fields.
         * Cached info with an empty utmSource also falls back to loadGpUtmSource() and leaves the
         * other utm fields as they were.
         */
        private fun applyInstallInfo(request: BaseRequest) {
            val bean = InstallAttribution.getCachedInstallInfo()
            if (bean == null) {
                request.utmSource = InstallAttribution.loadGpUtmSource()
            } else if (!TextUtils.isEmpty(bean.utmSource)) {
                request.utmSource = bean.utmSource
                request.utmCampaign = bean.utmCampaign
                request.utmMedium = bean.utmMedium
                request.utmContent = bean.utmContent
                request.utmCountry = bean.utmCountry
                request.utmCreativeId = bean.utmCreativeId
            } else {
                request.utmSource = InstallAttribution.loadGpUtmSource()
            }
        }

        /**
         * Attribution and auth are applied after the field block and before building. The request
         * is added first and the extras after it, so extras take precedence on any shared key.
         */
        fun create(vararg extraParams: Any): RequestContent {
            val request = CommonRequest()
            val application: Application = Utils.getApp()

            request.apply {
                did = cumergoexposuit.istatotea_2.cymelio(application)
                gaid = cumergoexposuit.istatotea_2.deregionesde(application)
                mcc = MccCountries.resolveMcc(application)
                mnc = cumergoexposuit.istatotea_2.disserendietiamsia(application)
                lang = cumergoexposuit.istatotea_2.fluminecomiteturpudori(application)
                cv = AppUtils.getAppVersionName()
                ts = cumergoexposuit.istatotea_2.esttesteregiones()
                pkg = AppUtils.getAppPackageName()
                rooted = cumergoexposuit.istatotea_2.concurrentanteinquit(application)
                vpnUsed = comiteturenimipsum_2.quasicognitioquedefinitio()
                phoneBrand = Build.BRAND
                phoneModel = Build.MODEL
                osVer = Build.VERSION.RELEASE
                installSource = FileServiceProvider.installer()
                instTs = AppCache.appInstallTime()
                vipStatus = VipInfoManager.getInstance().isVip()
                isUnderReviewed = ReviewStatus.isReviewEnabled()
            }
            applyInstallInfo(request)
            applyAuth(request)

            return Builder().add(request).addAll(*extraParams).build()
        }
    }

    class Builder {
        /**
         * Stays null until list() first runs. An empty builder still yields an empty map.
         */
        private var items: MutableList<Any>? = null

        private fun list(): MutableList<Any> {
            if (items == null) {
                items = ArrayList()
            }
            return items!!
        }

        fun add(obj: Any): Builder {
            list().add(obj)
            return this
        }

        /**
         * Each vararg element becomes its own item, converted separately in build().
         */
        fun addAll(vararg array: Any): Builder {
            list().addAll(array.toMutableList())
            return this
        }

        /**
         * Each item is serialized to JSON and parsed back as a map, and its entries are appended
         * to the result.
         */
        fun build(): RequestContent {
            val content = RequestContent()
            if (list().size > 0) {
                for (item in list()) {
                    // A failure affects only that item. For example, a String extra serializes to
                    // a JSON string, not an object, so parsing fails, the stack trace is printed,
                    // and the remaining items are still merged.
                    runCatching {
                        content.putAll(
                            GsonUtils.fromJson(
                                GsonUtils.toJson(item),
                                typeToken().type
                            ) as Map<out String, Any>
                        )
                    }.apply {
                        // 清洗BaseRequest内空字符串
                        if (item is BaseRequest) {
                            content.keys.forEach {
                                val obj = content[it]
                                if (obj is String && obj.isEmpty()) {
                                    content[it] = ""
                                }
                            }
                        }
                    }.exceptionOrNull()?.printStackTrace()
                }
            }
            return content
        }
    }
}
