package com.alvaza.editor.maker.module.aiart

import kotlinx.coroutines.delay
import cumergoexposuit.AppLogger as KLog

/**
 * Suspends for 5000 ms first, so cancelling the calling coroutine before then means the dialog is
 * never shown.
 */
suspend fun showNewUserMysteriousReward(
    viewGroup: AiArtFragment,
) {
    // Wait five seconds before showing the reward
    delay(5000L)
    KLog.log("MysteriousReward", "show")
    viewGroup.showMysteriousRewardDialog(true)
}
