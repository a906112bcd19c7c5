/*
 * Sets up the app process at startup and shows a hot-start screen when the app comes back from the
 * background. attachBaseContext attaches ProcessInit first. onCreate then sets the process name,
 * runs Firebase and Crashlytics setup only in the main process, and configures BaseConfig. In the
 * main process it also registers a front/back listener, and in every process it ends with
 * StartupTasks and ProcessInit.start. The listener marks a pending return on going to the
 * background. On the next foreground event it either uses up the one-shot disabled flag or
 * launches HotAppActivity.
 */
package com.alvaza.editor.maker

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.AppPrefs
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.alvaza.editor.maker.common.AppInitHelper
import com.alvaza.editor.maker.common.EventBus
import com.candycut.video.editor.R
import com.google.firebase.FirebaseInit
import com.google.firebase.crashlytics.CrashlyticsHelper
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.app.BaseConfig
import cumergoexposuit.AppLogger
import melravik.AppInitializer
import omniahaectu.AdConfig
import omniahaectu.AppKeys
import quasietiamsisi.AdState
import quasietiamsisi.FrontBackHelper
import quisinmetuere.ActivityStarter
import landetor.FeatureFlags
import vacuitatemadvelle.AppResumeEvent
import milaro.ComponentInit
import pudoripermulcetper.StartupTasks
import incolumisadipiscingnunc.ProcessInit

class ArtApplication : BaseApplication() {

    companion object {
        /**
         * Shared by the whole process. When false, the next return to the foreground skips the
         * hot-start screen once and sets this back to true.
         */
        private var enabled = true

        fun isEnabled() = enabled

        fun setEnabled(value: Boolean) {
            enabled = value
        }
    }

    private fun showHotAppIfAllowed(activity: Activity) {
        if (!FeatureFlags.isHotAppEnabled) {
            return
        }

        // No hot-start screen while AdState reports an ad already showing.
        if (AdState.isShowing) {
            return
        }

        EventBus.postEvent(AppResumeEvent())
        ActivityStarter.start(activity, Intent(activity, HotAppActivity::class.java))
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        ProcessInit.attach()
    }

    override fun onCreate() {
        super.onCreate()

        val processName = ProcessUtils.getCurrentProcessName()
        // Only the main process's name matches the package name, so other processes skip the
        // Firebase, Crashlytics and AppInitializer setup below.
        val isMainProcess = Utils.getApp().packageName == processName

        ProcessInit.setProcessName(processName)
        ProcessInit.init()

        if (isMainProcess) {
            FirebaseInit.init(applicationContext)
            CrashlyticsHelper.instance().setEnabled(true)
            AppInitializer.init(applicationContext)
        }

        ComponentInit.init(this)

        BaseConfig.setServiceBraseX5(
            "1",
            "YOUR_APP_ID",
            "YOUR_APP_SECRET",
            R.raw.candycut_business,
            R.raw.candycut_common,
            AppKeys.getPrimary(),
            AppKeys.getSecondary(),
            "YOUR_CLIENT_KEY",
            R.raw.candycut_fb,
            AdConfig.getFirstKey(),
        )

        // A second main-process check, this time through ProcessUtils. The front/back listener and
        // AppInitHelper are set up only here.
        if (ProcessUtils.isMainProcess()) {
            initFrontBackFlow()
            AppInitHelper.init(this)
        }

        // Runs in every process, after BaseConfig has been configured above.
        StartupTasks.run(this)
        ProcessInit.start()
    }

    /**
     * Called only from initFrontBackFlow, so it runs only in the main process.
     */
    private fun initSdks() {
        Utils.init(this)
        AppPrefs.getInstance().put(AdConfig.getFirstKey())
    }

    private fun initFrontBackFlow() {
        AppLogger.setEnabled(false)

        initSdks()

        FrontBackHelper.init(
            this,
            object : FrontBackHelper.Listener {
                // Starts false, so the first onFront after launch does nothing. onBack sets it,
                // and the next onFront consumes it.
                private var pending = false

                override fun onFront(activity: Activity) {
                    // Only react when coming back from the background.
                    if (pending) {
                        pending = false

                        AppInitHelper.onFront(activity)

                        // A disabled state skips the hot-start screen once and is reset here.
                        if (!ArtApplication.isEnabled()) {
                            ArtApplication.setEnabled(true)
                        } else {
                            showHotAppIfAllowed(activity)
                        }
                    }
                }

                override fun onBack() {
                    pending = true

                    AppLogger.log("TikVpnApplication", "AppFrontBackHelper onBack")

                    // AdState is cleared each time the app goes to the background.
                    AdState.clear()
                }
            },
        )
    }
}
