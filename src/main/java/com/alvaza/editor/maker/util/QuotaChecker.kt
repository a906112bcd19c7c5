/*
 * Decides whether the two image-generation features are blocked. An AppCache count at or above the
 * limit from CloudConfigManager blocks non-VIP users only; for example, limit 5 with count 5
 * blocks. Counters are cleared only when consumeDailyCountsReset() returns true.
 */
package com.alvaza.editor.maker.util

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.util.purchase.VipInfoManager

object QuotaChecker {
    fun isTpl2imgBlocked() = isTpl2imgLimitReached() && !VipInfoManager.getInstance().isVip()

    fun isTpl2imgLimitReached(): Boolean {
        val num = AppCache.aiGenerateCount
        return rallevik.CloudConfigManager.getInstance().businessConfig.tpl2imgLimit <= num
    }

    /**
     * A missing balance counts as zero, so it reads as empty.
     */
    fun isBalanceEmpty(): Boolean = (UserManager.videoTimesLive.value ?: 0L) <= 0L

    fun isTxt2imgBlocked() = isTxt2imgLimitReached() && !VipInfoManager.getInstance().isVip()

    fun isTxt2imgLimitReached(): Boolean {
        val num = AppCache.textToGenerateCount
        return rallevik.CloudConfigManager.getInstance().businessConfig.txt2imgLimit <= num
    }

    fun resetCountsIfNeeded() {
        with (AppCache) {
            if (consumeDailyCountsReset()) {
                // 重置cnt
                aiGenerateCount = 0
                textToRewardCount = 0
                aiArtMultiBatchProduction = 0
            }
        }
    }
}
