/*
 * Supplies the purchase configuration to the rest of the IAP code, and refreshes it from the
 * server at most once per 8-hour window unless a fetch is forced. Reads try the in-memory copy
 * first, then the copy stored under "sp_iap_purchase_config_data", then the bundled asset
 * iap_purchase_config.json. requestConfig checks shouldFetch and connectivity, then sends an
 * encrypted request. handleResponse stores a successful result, replaces the memory copy, notifies
 * the registered listeners and records the fetch time. The listener list and the lifetime product
 * id list are mutable state that the object keeps for the life of the process.
 */
package com.bribeza.iap

import android.content.Context
import milaro.comiteturenimipsum_2
import selvovo.readAsset
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.bribeza.base.app.BaseConfig
import com.bribeza.base.network.BaseRequest
import com.bribeza.iap.listener.IapListener as OnFinishListener
import com.bribeza.iap.server.response.purchase.PurchaseConfigResponse
import deinsatis.quasicognitioquedefinitio_2
import solbeza.RequestManager

internal object IapConfigManager {
    //获取商品列表的时间间隔，8小时
    private const val CONF_REQUEST_INTERVAL = 8 * 60 * 60 * 1000L

    /**
     * 是否强制请求商品配置,默认为false
     */
    private var forceFetch = false

    /**
     * Returns true when forced, or when more than CONF_REQUEST_INTERVAL ms have passed since the
     * stored fetch time. If that read gives its 0L default, the gap equals the current epoch
     * millis, so a fetch is due.
     */
    private fun shouldFetch(): Boolean {
        if (forceFetch) {
            return true
        }
        val timeInterval = System.currentTimeMillis() - lastFetchTime()
        return timeInterval > CONF_REQUEST_INTERVAL
    }

    /**
     * Listeners hear only about successful server configs; addListener skips duplicates, so each
     * listener is called once per success.
     */
    private var listeners = ArrayList<OnFinishListener<PurchaseConfigResponse>>()
    private val lifetimeIds = ArrayList<String>()

    private var cachedConfig: PurchaseConfigResponse? = null

    /**
     * An empty asset throws, but malformed JSON yields an empty PurchaseConfigResponse instead.
     * The result is never put into cachedConfig, so the asset is read again on every fallback.
     */
    private fun loadDefaultConfig(): PurchaseConfigResponse {
        val localConfigContent = readAsset(IapManager.application,
            "iap_purchase_config.json")
        if (localConfigContent.isEmpty()) {
            throw YoloIapException("DefaultPurchaseConfig is null,please init!!!")
        }
        return try {
            GsonUtils.fromJson(localConfigContent, PurchaseConfigResponse::class.java)
        } catch (_: Throwable) {
            PurchaseConfigResponse()
        }
    }

    private fun notifyListeners(response: PurchaseConfigResponse) {
        for (listener in listeners) {
            listener.dalvalia(response)
        }
    }

    private fun saveFetchTime() {
        comiteturenimipsum_2.disserendietiamsia(IapUpdateConfigKey.key, System.currentTimeMillis())
    }

    private fun lastFetchTime(): Long {
        return comiteturenimipsum_2.comiteturenimipsum(IapUpdateConfigKey.key, 0L)
    }


    /**
     * Success needs result code 0 and a non-null body. The body is then persisted, cached and sent
     * to listeners, and only after that is the fetch time saved. A failed response leaves the old
     * time, so the next requestConfig may retry.
     */
    private fun handleResponse(response: quasicognitioquedefinitio_2<PurchaseConfigResponse>) {
        if (response.dalvalia() == 0 && response.quasicognitioquedefinitio() != null) {
            comiteturenimipsum_2.fluminecomiteturpudori(
                "sp_iap_purchase_config_data",
                response.quasicognitioquedefinitio()!!, true
            )
            cachedConfig = response.quasicognitioquedefinitio()
            notifyListeners(response.quasicognitioquedefinitio()!!)
            saveFetchTime()
        } else {
            // The toast appears only when BaseConfig.disserendietiamsia() returns true; otherwise
            // a failure passes silently.
            if (BaseConfig.disserendietiamsia()) {
                ToastUtils.showShort("商品列表接口出现异常,请检查!!!")
            }
        }
    }

    /**
     * 获取缓存的商品配置，会有多处调用该方法，所以把配置缓存下来
     */
    fun getPurchaseConfig(): PurchaseConfigResponse {
        //获取内存缓存数据
        if (cachedConfig != null) {
            return cachedConfig!!
        }
        val config = comiteturenimipsum_2.deregionesde(
            "sp_iap_purchase_config_data", PurchaseConfigResponse(), PurchaseConfigResponse::class.java
        )
        // A stored config whose default purchase list is empty, the empty default object included,
        // counts as missing. The asset is used instead and nothing is cached.
        if (config.purchasePageBean.default.purchaseList.isEmpty()) {
            //获取本地配置文件数据
            val localConfig = loadDefaultConfig()
            return localConfig
        } else {
            //获取Sp缓存数据
            cachedConfig = config
            return config
        }
    }

    /**
     * 是否强制请求商品配置,默认为false
     */
    fun setForceFetch(value: Boolean) {
        forceFetch = value
    }

    fun removeListener(onFinishListener: OnFinishListener<PurchaseConfigResponse>) {
        listeners.remove(onFinishListener)
    }

    fun addListener(onFinishListener: OnFinishListener<PurchaseConfigResponse>) {
        if (!listeners.contains(onFinishListener)) {
            listeners.add(onFinishListener)
        }
    }

    /**
     * Built on the first call by collecting the productIds of type "lifetime" from the default,
     * holiday and newUser lists. If none match, the list stays empty and the scan runs again on
     * the next call. The internal list itself is returned.
     */
    fun lifetimeProductIds(): ArrayList<String> {
        if (lifetimeIds.isEmpty()) {
            val purchaseConfig = getPurchaseConfig().purchasePageBean
            for (purchasePage in purchaseConfig.default.purchaseList) {
                if (purchasePage.type == "lifetime") {
                    lifetimeIds.add(purchasePage.productId)
                }
            }
            for (purchasePage in purchaseConfig.holiday.purchaseList) {
                if (purchasePage.type == "lifetime") {
                    lifetimeIds.add(purchasePage.productId)
                }
            }
            for (purchasePage in purchaseConfig.newUser.purchaseList) {
                if (purchasePage.type == "lifetime") {
                    lifetimeIds.add(purchasePage.productId)
                }
            }
        }
        return lifetimeIds
    }

    fun requestConfig(context: Context) {
        // The interval or force check runs before the connectivity check; if either fails, the
        // method returns with no callback.
        if (!shouldFetch()) {
            return
        }
        //网络是否可用
        if (!NetworkUtils.isConnected()) return
        //拼接服务器地址
        val url = "${BaseConfig.enimiustuset()}/api/subscription/cfg"
        // The callback hands the response to handleResponse. The URL is the
        // BaseConfig.enimiustuset() base plus /api/subscription/cfg.
        RequestManager.getInstance().sendEncrypted(
            url, BaseRequest(), PurchaseConfigResponse::class.java
        ) { response ->
            handleResponse(response)
        }
    }

}
