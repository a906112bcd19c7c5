/*
 * Shows the launch screen with an animated logo and logs an open_app event. After 3300 ms it sends
 * VIP users to HomeActivity and everyone else to PurchaseActivity, finishing itself in both cases.
 * AppInitHelper.preInit runs in initView, before the logo loads. VIP status is read once, when
 * initData runs, so a change during the delay does not switch the path.
 */
package com.alvaza.editor.maker

import android.content.Intent
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.common.AppInitHelper
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.candycut.video.editor.R
import cumergoexposuit.ActivityUtils
import cumergoexposuit.MainHandler
import dratevia.AdHelper
import dratevia.LaunchCounter
import dortara.EventLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import elnerel.ActivitySplashBinding

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun createBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun initView() {
        initializeViews()

        AppInitHelper.preInit(application)

        ImageLoader.with(this)
            .load(R.drawable.candy_startpage_logo_anim)
            .into(binding.splashAnim)
    }

    override fun initData() {
        AdHelper.listen { _: Boolean -> }

        EventLogger.logEvent("open_app", null)

        // VIP users go straight home, others see the purchase screen first.
        if (VipInfoManager.getInstance().isVip()) {
            MainHandler.get().postDelayed({ this.onHomeDelayed() }, 3300)
        } else {
            MainHandler.get().postDelayed({ this.onColdStartDelayed() }, 3300)
        }

        preloadResources()
    }

    private fun onColdStartDelayed() {
        openPurchase()
    }

    private fun onHomeDelayed() {
        openHome()
    }

    private fun openHome() {
        releaseResources()
        ActivityUtils.start(this, Intent(this, HomeActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return to it.
        finish()
    }

    private fun openPurchase() {
        releaseResources()
        // Tells PurchaseActivity whether this is the first launch, as reported by LaunchCounter.
        val source =
            if (LaunchCounter.isFirstLaunch())
                "first_cold_start_app"
            else
                "cold_start_app"
        PurchaseActivity.start(this, source)
        finish()
    }

    private fun initializeViews() {}

    private fun preloadResources() {
        GlobalScope.launch {
        }
    }

    private fun releaseResources() {}
}
