/*
 * Shows a hot-start screen that waits briefly for an ad, shows it if allowed, then closes. If
 * AdGate is not loading, it moves on at once. Otherwise it polls once a second. Each tick raises
 * retryCount and stops waiting when AdGate is ready or on the fourth tick.
 */
package com.alvaza.editor.maker

import com.alvaza.editor.maker.base.base.BaseActivity
import com.bribeza.base.app.BaseApplication
import cumergoexposuit.MainHandler
import dratevia.AdHelper
import istaenimdum.AdGate
import rallevik.AdConfigManager
import elnerel.ActivityHotBinding

class HotAppActivity : BaseActivity<ActivityHotBinding>() {
    private var retryCount = 0

    override fun createBinding(): ActivityHotBinding {
        return ActivityHotBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupViews()
    }

    override fun initData() {
        AdHelper.listen { _: Boolean -> }
        waitForAd()
    }

    private fun waitForAd() {
        if (!AdGate.isLoading()) {
            onNoAd()
            showAdAndFinish()
        } else {
            MainHandler.get().postDelayed({ this.onWaitTick() }, 1000)
        }
    }

    private fun onWaitTick() {
        retryCount++
        if (AdGate.isReady(BaseApplication.getAppContext())) {
            onNoAd()
            showAdAndFinish()
        } else {
            // On ticks one to three, control goes back to waitForAd, which checks loading again.
            // The fourth tick gives up, so the wait lasts at most about four seconds.
            if (retryCount < 4) {
                waitForAd()
            } else {
                onNoAd()
                showAdAndFinish()
            }
        }
    }

    private fun showAdAndFinish() {
        if (AdConfigManager.isHotAppEnabled()) {
            AdGate.show(
                this,
                "ad_scenes_hot_start_app",
                null,
            )
        }
        // finish runs whether or not AdConfigManager allows the ad to show.
        finish()
    }

    private fun onNoAd() {
    }

    /**
     * Left empty so that Back cannot close the screen while it waits.
     */
    override fun onBackPressed() {
        // disable back
    }

    private fun setupViews() {
    }
}
