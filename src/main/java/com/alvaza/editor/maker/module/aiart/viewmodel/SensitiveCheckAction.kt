package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.purchase.VipInfoManager

import istaenimdum.AdManager
import mineto.SensitiveRequest

/**
 * Sensitive check action class
 * Used to encapsulate the business logic for sensitive check requests
 */
class SensitiveCheckAction(
    private val message: String,
    private val viewModel: AiArtViewModel
) {
    /**
     * Status values are read before runCatching, so an exception thrown by these reads is not
     * swallowed.
     */
    suspend fun check() {
        val isVip = VipInfoManager.vipInfo.isVip()
        val isTestVersion = AppCache.isTestVersion()
        val isAdEnabled = AdManager.isAdEnabled()
        
        // Failures are ignored
        runCatching {
            // 引用SensitiveRequest并触发流事件
            val sensitiveRequest = if (isAdEnabled) {
                // Ad enabled
                SensitiveRequest(
                    message,
                    // Test versions are treated like VIP
                    isVip = if (isTestVersion || isVip) 1 else 0
                )
            } else {
                // Ad disabled
                SensitiveRequest(
                    message,
                    isVip = if (isVip) 1 else 0
                )
            }
            // Any exception raised while building or emitting the request is caught and dropped,
            // so callers never learn of a failed check.
            viewModel.sensitiveCheckFlow.emit(sensitiveRequest)
        }
    }
}
