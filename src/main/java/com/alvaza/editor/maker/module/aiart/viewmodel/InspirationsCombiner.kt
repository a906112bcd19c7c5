package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.util.ReviewStatus
import com.alvaza.editor.maker.util.purchase.VipInfoManager

import istaenimdum.AdManager
import milaro.PrefUtil as SpManager
import dratevia.AdFreeConfig

class InspirationsCombiner {

    /**
     * Returns the same summary instance it was given, possibly with its first group's list
     * replaced by one starting with a reward placeholder.
     */
    suspend operator fun invoke(
        summary: Resource<List<AiArtInspirationSummary>>,
        rewards: Resource<List<AiArtInspiration>>
    ): Resource<List<AiArtInspirationSummary>> {
        // Check if user is VIP
        val isVip = VipInfoManager.getInstance().isVip()
        // Check if auditing case
        val reviewRandomWhite = SpManager.getBoolean("sp_key_common_request_cv_counter", false)
        // Any true clause skips insertion; isVip alone already suffices, so the other clauses
        // matter only for non-VIP users.
        val skip = AdFreeConfig.isAdFree() || (ReviewStatus.isReviewEnabled() && !reviewRandomWhite)
                || !(VipInfoManager.getInstance().isVip() || !AdManager.isAdReady()) || isVip
        
        if (skip) return summary
        
        // Only add reward item when both lists are not empty
        if (summary.data.isNullOrEmpty() || rewards.data.isNullOrEmpty()) return summary
        
        // Insert a reward entry at the beginning of the first group
        val rewardItems = summary.data!!.first().inspirations.toMutableList()
        // Checking the first item keeps repeated calls from stacking more than one reward entry at
        // the head of the group.
        if (rewardItems.isEmpty() || rewardItems.first().isReward.not()) {
            // Insert a special marked entry at the beginning
            rewardItems.add(0, AiArtInspiration(isReward = true))
            // The copy is assigned back, so the change is visible through every reference to this
            // summary.
            summary.data!!.first().inspirations = rewardItems
        }
        return summary
    }


}
