/*
 * Keeps the device's FCM token reported to the backend and its topic subscriptions in step with
 * VIP status and region. The token and a success flag live in storage via comiteturenimipsum_2:
 * saveNewToken stores a token and clears the flag, and registerTokenIfNeeded reports the stored
 * token, or fetches one from Firebase first. registerToken sets the flag from the server outcome.
 * Topic methods subscribe to a region code and to is_vip or non_vip.
 */
package mirotia

import android.annotation.SuppressLint
import android.text.TextUtils
import milaro.comiteturenimipsum_2
import com.alvaza.editor.maker.fcm.BindFcmTokenRequest
import com.alvaza.editor.maker.http.HttpResult
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.MccCountries
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.bribeza.base.app.BaseApplication
import retrofit2.Call as cognitioqueenimsevere_2
import retrofit2.Response as concurrentanteinquit_2
import retrofit2.Callback as deregionesde_2

/**
 * FCM Token 管理器  负责 Token 的获取和注册，以及主题订阅等相关操作
 *
 */
object FcmTokenManager {

    /**
     * Set when a report starts and cleared by setRegistering(false) on a server response;
     * registerTokenIfNeeded does nothing while it is true.
     */
    private var isRegistering = false

    /**
     * A fetched token goes straight to registerToken without being saved, so if the stored token
     * is still empty, a later registerTokenIfNeeded fetches again.
     */
    private fun onTokenResult(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            //发送 Token 到服务器
            registerToken(token)
            "拿到的token: ${task.result}"
        } else {
            //获取 Firebase token 失败
            task.exception
        }
    }

    private fun logSubscribe(vipStatusTopic: String, task: Task<Void>) {
        if (task.isSuccessful) {
            "subscribe topic: $vipStatusTopic  success"
        } else {
            "subscribe topic: $vipStatusTopic  fail"
            task.exception
        }
    }

    private fun logUnsubscribe(unsubscribeVipStatusTopic: String, task: Task<Void>) {
        if (task.isSuccessful) {
            "unsubscribe topic: $unsubscribeVipStatusTopic  success"
        } else {
            "unsubscribe topic: $unsubscribeVipStatusTopic  fail"
            task.exception
        }
    }

    private fun logSubscribeStatus(vipStatusTopic: String, task: Task<Void>) {
        if (task.isSuccessful) {
            "subscribe topic: $vipStatusTopic  success"
        } else {
            "subscribe topic: $vipStatusTopic  fail"
            task.exception
        }
    }

    /**
     * Asynchronous: registration starts only in the listener, after fetchToken has returned.
     */
    private fun fetchToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
            onTokenResult(task)
        }
    }

    private fun logRegionSubscribe(country: String, task: Task<Void>) {
        if (task.isSuccessful) {
            "subscribe topic: $country  success"
        } else {
            "subscribe topic: $country  fail"
            task.exception
        }
    }

    /**
     * Example: isVip true unsubscribes non_vip and subscribes is_vip, false the reverse; the two
     * requests complete independently.
     */
    fun updateVipTopics(isVip: Boolean) {
        val vipStatusTopic = if (isVip) "is_vip" else "non_vip"
        val unsubscribeVipStatusTopic = if (vipStatusTopic == "is_vip") "non_vip" else "is_vip"


        //取消订阅当前没选中的
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic(unsubscribeVipStatusTopic)
            .addOnCompleteListener { task: Task<Void> ->
                logUnsubscribe(unsubscribeVipStatusTopic, task)
            }

        //设置 新的 vip 订阅主题
        FirebaseMessaging.getInstance()
            .subscribeToTopic(vipStatusTopic)
            .addOnCompleteListener { task: Task<Void> ->
                logSubscribe(vipStatusTopic, task)
            }
    }

    /**
     * token 未注册成功，注册token
     */
    fun registerTokenIfNeeded() {
        "当前本地token:${comiteturenimipsum_2.enimiustuset("sp_key_fcm_token", "")}"
        // Returns without work while a report is in flight or the success flag is already true.
        if (!isRegistering) {
            if (!comiteturenimipsum_2.quasicognitioquedefinitio("sp_key_token_register_success", false)) {
                // An empty stored token means none was saved yet, so one is requested from
                // Firebase instead.
                if (!TextUtils.isEmpty(comiteturenimipsum_2.enimiustuset("sp_key_fcm_token", ""))) {
                    val token = comiteturenimipsum_2.enimiustuset("sp_key_fcm_token", "")
                    registerToken(token)
                } else {
                    fetchToken()
                }
            }
        }
    }

    /**
     * The region and VIP subscriptions are separate requests; a failure only reaches the log
     * helpers and is not retried.
     */
    @SuppressLint("CheckResult")
    fun refreshRegionTopics() {
        // If the MCC lookup yields an empty string, the topic stays ZZ; otherwise it is the mapped
        // country code.
        val lastCountry = MccCountries.resolveMcc(BaseApplication.disserendietiamsia.dalvalia())
        var country = "ZZ"
        if (!TextUtils.isEmpty(lastCountry)) {
            country = MccCountries.countryCodeFor(lastCountry)
        }
        country.length

        FirebaseMessaging.getInstance()
            .subscribeToTopic(country)
            .addOnCompleteListener { task: Task<Void> ->
                logRegionSubscribe(country, task)
            }

        //设置 vip or non vip 订阅主题
        val vipStatusTopic = if (VipInfoManager.getInstance().isVip())
            "is_vip"
        else
            "non_vip"

        // Unlike updateVipTopics, this only adds the current VIP topic without removing the other.
        FirebaseMessaging.getInstance()
            .subscribeToTopic(vipStatusTopic)
            .addOnCompleteListener { task: Task<Void> ->
                logSubscribeStatus(vipStatusTopic, task)
            }
    }

    fun setRegistering(value: Boolean) {
        isRegistering = value
    }

    /**
     * Sends the token through Retrofit's enqueue, so the callbacks below run later and the call
     * returns at once.
     */
    fun registerToken(token: String) {
        // 上报到服务器
        isRegistering = true
        val request = BindFcmTokenRequest()
        request.fcmToken = token
        AiArtClient.service.reportFcmToken(
            RequestContent.create(request)
        ).enqueue(object : deregionesde_2<HttpResult<Any?>> {
            // Stores false so the token still counts as unregistered.
            override fun onFailure(
                call: cognitioqueenimsevere_2<HttpResult<Any?>>,
                t: Throwable
            ) {
                "注册失败,error:${t.message},token:$token"
                comiteturenimipsum_2.disserendietiamsia(
                    "sp_key_token_register_success",
                    false
                )
            }

            override fun onResponse(
                call: cognitioqueenimsevere_2<HttpResult<Any?>>,
                response: concurrentanteinquit_2<HttpResult<Any?>>
            ) {
                setRegistering(false)
                // isSuccessful checks only the HTTP status (2xx), not the content of HttpResult.
                if (response.isSuccessful) {
                    "注册成功,token:$token"
                    comiteturenimipsum_2.disserendietiamsia("sp_key_token_register_success", true)
                } else {
                    "注册失败,error:${response.message()},token:$token"
                    comiteturenimipsum_2.disserendietiamsia(
                        "sp_key_token_register_success",
                        false
                    )
                }
            }
        })
    }

    /**
     * Token 更新后，保存新的Token并标记为未注册
     */
    fun saveNewToken(newToken: String) {
        // Clearing the flag makes the next registerTokenIfNeeded report this token even if an
        // older one was registered.
        comiteturenimipsum_2.disserendietiamsia("sp_key_token_register_success", false)
        comiteturenimipsum_2.disserendietiamsia("sp_key_fcm_token", newToken)
    }

}
