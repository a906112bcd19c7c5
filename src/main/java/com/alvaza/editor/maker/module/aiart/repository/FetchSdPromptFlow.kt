/*
 * Fetches prompts remotely unless a nonempty cache is still fresh. It hides NSFW-tagged items for
 * non-VIP users when ads are enabled, then either emits success and saves the result, or emits an
 * error that carries the old cache.
 */
package com.alvaza.editor.maker.module.aiart.repository

import ads.AdSwitch
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.common.DataState
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.alvaza.editor.maker.util.CacheTimeUtil
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 远程拉取逻辑：
 * 1. 缓存非空且未过期 → 直接返回
 * 2. 否则远程拉取，成功后写入缓存
 * 3. 重试时：请求总耗时不足 3000ms 则等待补足
 */
private suspend fun FlowCollector<DataState<List<SdPromptResponse>>>.fetchSdPromptFlow(cache: List<SdPromptResponse>?, duration: Long, isRetry: Boolean) {

    // A fresh, nonempty cache returns here without emitting anything.
    if (!cache.isNullOrEmpty() && duration <= CacheTimeUtil.validDuration(8)) {
        return
    }

    val startTime = System.currentTimeMillis()

    runCatching { AiArtRepository.remoteDataSource.fetchSdPrompts() }.onSuccess { newData ->


        var filtered = newData

        if (isRetry) {
            // Pads a retry to 3000 ms in total: a 1200 ms request waits 1800 ms, and a slower one
            // gives a negative delay, which returns at once.
            delay(3000 - (System.currentTimeMillis() - startTime))
        }

        if (!VipInfoManager.instance.isVip() && AdSwitch.isEnabled()) {
            filtered = newData.filter { !it.tagName.equals("NSFW",ignoreCase = true) }
        }

        emit(DataState.success(filtered))
        // remote 成功，写入缓存
        NetworkCache.updateTime(System.currentTimeMillis())
        // Saves the filtered list, so the cache matches what was emitted.
        NetworkCache.save(filtered)
    }.onFailure { e ->

        if (isRetry) {
            delay(3000 - (System.currentTimeMillis() - startTime))
        }
        e.printStackTrace()

        emit(DataState.error(e, cache))
    }
}
