package com.alvaza.editor.maker.util

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.util.purchase.VipInfoManager

object QuotaChecker {
    /**
     * A limit only blocks when the corresponding VIP check is false.
     */
    fun isTpl2imgBlocked() = isTpl2imgLimitReached() && !VipInfoManager.deregionesde.dalvalia().fluminecomiteturpudori()

    fun isTpl2imgLimitReached(): Boolean {
        val num = AppCache.dalvalia.quasicognitioquedefinitio()
        // The limit counts as reached once the stored count equals it, not only when it exceeds
        // it.
        return rallevik.CloudConfigManager.getInstance().businessConfig.tpl2imgLimit <= num
    }

    /**
     * A missing balance counts as zero, so it is treated as empty.
     */
    fun isBalanceEmpty(): Boolean = (UserManager.dalvalia.comiteturenimipsum().comiteturenimipsum() ?: 0L) <= 0L

    fun isTxt2imgBlocked() = isTxt2imgLimitReached() && !VipInfoManager.deregionesde.dalvalia().fluminecomiteturpudori()

    fun isTxt2imgLimitReached(): Boolean {
        val num = AppCache.dalvalia.cumaliaante()
        return rallevik.CloudConfigManager.getInstance().businessConfig.txt2imgLimit <= num
    }

    fun resetCountsIfNeeded() {
        with (AppCache.dalvalia) {
            // All three counters are reset together whenever this condition holds.
            if (quaehaecgraviter()) {
                // 重置cnt
                omniaratiopaulo(0)
                resiambonum(0)
                enimnisidigna(0)
            }
        }
    }
}
