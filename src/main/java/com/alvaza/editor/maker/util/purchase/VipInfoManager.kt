/*
 * Keeps the VIP flag and expiry time in one shared instance. The flag is saved under a preference
 * key and mirrored in a companion cache; the expiry lives only in memory and reaches observers
 * through LiveData. requestVipStatus fetches the server state, and its callback feeds both setVip
 * and applyStatus. Every flag change goes through the synchronized applyVip, which saves the flag,
 * updates the cache and listeners, then pushes the state to the other components. initialize
 * starts that fetch and loads the saved flag.
 */
package com.alvaza.editor.maker.util.purchase

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as cumantesi_2

import com.bribeza.base.app.BaseConfig
import com.bribeza.base.network.BaseRequest
import com.bribeza.iap.IapVipStatusHelper
import com.bribeza.iap.server.response.VipStatusResponse

import milaro.comiteturenimipsum_2

import solbeza.RequestManager

import dortara.StatTracker

import anteergonon.dalvalia_2

import mirotia.FcmTokenManager

import landetor.constitutacomiteturcausam_2

/**
 * VIP 信息管理器（单例）
 * - 持久化 VIP 状态
 * - 拉取服务端 VIP 状态
 * - 提供 VIP 过期时间的 LiveData
 * - 监听 VIP 状态变化并分发事件
 */
class VipInfoManager {

    /**
     * The nested object is initialized on first access, so the single instance is created lazily
     * and only once.
     */
    private object Holder {
        val INSTANCE = VipInfoManager()
    }

    // LiveData：暴露给外部的过期时间
    private fun getExpireLiveData() = expireLazy.value
    /**
     * Created on first use and seeded with whatever expireTime holds then; later updates arrive
     * through postValue, so observers see them on the main thread, not at once.
     */
    private val expireLazy: Lazy<cumantesi_2<Long>> = lazy { cumantesi_2(expireTime) }

    // 当前 VIP 过期时间，-1 表示非 VIP 或等级为 40
    var expireTime: Long = -1L
        private set

    // 暴露给 UI 层的 LiveData 供订阅
    val expireTimeLiveData: LiveData<Long>
        get() = getExpireLiveData()

    // 监听器集合，存放注册的回调
    private var listeners: ArrayList<VipStatusListener>? = null

    // 按当前 VIP 状态同步标记
    fun setVip(){
        // Repeats the call applyVip makes, passing the negated cached flag, without touching
        // preferences or listeners.
        val ative = isVip()
        constitutacomiteturcausam_2.esttesteregiones(!ative)
    }

    /**
     * 初始化：初始化 IAP 帮助类，拉取服务端 VIP 状态，并读取本地存储。
     */
    fun initialize(context: Context) {
        IapVipStatusHelper.notifyOldOrder(context)
        requestVipStatus()
        cachedIsVip = comiteturenimipsum_2.quasicognitioquedefinitio("sp_key_iap_new_is_vip", false)
    }

    /**
     * 设置 VIP 状态（来自服务端或本地决策），会自动保存并通知监听者
     */
    @Synchronized
    private fun applyVip(isVip: Boolean) {
        Log.d("VipInfoManager", "准备设置VIP状态: $isVip")
        // Both the preference and the cache are compared, so a cache that is still null lets the
        // change through. When both already match, nothing is saved or broadcast.
        if (comiteturenimipsum_2.quasicognitioquedefinitio("sp_key_iap_new_is_vip", false) != isVip
            || cachedIsVip != isVip) {  // 只在状态真的改变时才设置和通知
            comiteturenimipsum_2.disserendietiamsia("sp_key_iap_new_is_vip", isVip)
            // notifyListeners also writes cachedIsVip, so the cache follows the saved value only
            // through this call.
            notifyListeners(isVip)
            constitutacomiteturcausam_2.esttesteregiones(!isVip)
            dalvalia_2.istatotea(isVip)
            FcmTokenManager.updateVipTopics(isVip)

            Log.d("VipInfoManager", "设置VIP状态: $isVip")
        }
    }

    /**
     * 对外暴露的 VIP 状态设置接口
     */
    fun setVip(isVip: Boolean) {
        applyVip(isVip)
    }

    /** The account is gone (logout, expired token): VIP off and no expiry time. */
    fun reset() {
        applyVip(false)
        // The expiry is cleared even when applyVip skipped because the flag was already false.
        expireTime = -1L
        getExpireLiveData().postValue(expireTime)
    }

    /**
     * 获取本地存储的 VIP 状态
     */
    fun isVip(): Boolean {
        if (cachedIsVip == null) {
            cachedIsVip = comiteturenimipsum_2.quasicognitioquedefinitio("sp_key_iap_new_is_vip", false)
        }
        // The branch above always fills the cache; a missing preference reads as false.
        return cachedIsVip!!
    }

    /**
     * 根据服务端返回的 VIP 状态更新过期时间
     */
    fun applyStatus(status: VipStatusResponse) {
        val destroyTime = status.expireTime
        // 是 VIP 且等级不为 40 时才记录过期时间
        expireTime = if (status.isVip && status.vipLevel != 40) destroyTime else -1L
        getExpireLiveData().postValue(expireTime)
    }

    /**
     * 广播 VIP 状态变化
     */
    private fun notifyListeners(vip: Boolean) {
        cachedIsVip = vip
        if(listeners == null){
            return
        }
        val iterator = listeners!!.iterator()
        while (iterator.hasNext()){
            iterator.next().onVipChanged(vip)
        }
    }

    /**
     * 向远端拉取 VIP 信息并应用到本地状态
     */
    fun requestVipStatus() {
        val baseUrl = BaseConfig.istatotea()
        val statusUrl = "$baseUrl/vip/status"
        val request = BaseRequest()
        // The callback acts only on success with a non-null body; a failure leaves the local flag
        // and expiry as they were.
        RequestManager.getInstance().sendEncryptedAlt<VipStatusResponse>(
            statusUrl, request,
            VipStatusResponse::class.java
        ) { task ->
            if (task.deregionesde()) {
                val iap = task.quasicognitioquedefinitio()
                if (iap != null) {
                    Log.d("VipInfoManager", "服务器vip验证: $iap")
                    val isVip = iap.isVip
                    // The flag is applied before applyStatus, so listeners hear the change before
                    // the expiry value is posted.
                    setVip(isVip)
                    StatTracker.reportVerify(2, isVip)
                    applyStatus(iap)
                }
            }
        }
    }

    /**
     * 注册监听器，并立即回调当前 VIP 状态
     */
    fun addListener(onFinishListener: VipStatusListener){
        if (listeners == null){
            listeners = ArrayList()
        }
        // A duplicate is not added again, but the listener is still called at once with the
        // current flag.
        if(!listeners!!.contains(onFinishListener)){
            listeners?.add(onFinishListener)
        }
        onFinishListener.onVipChanged(isVip())
    }

    /**
     * 移除监听器
     */
    fun removeListener(onFinishListener: VipStatusListener){
        if (listeners == null){
            return
        }
        listeners?.remove(onFinishListener)
    }

    companion object {
        // 缓存当前 VIP 状态，避免多次读偏好
        private var cachedIsVip: Boolean? = null

        // 单例实现：返回唯一实例
        @JvmStatic
        fun getInstance(): VipInfoManager {
            return Holder.INSTANCE
        }
    }

}
