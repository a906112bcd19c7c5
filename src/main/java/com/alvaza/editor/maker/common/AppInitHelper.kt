/*
 * Groups start-up work into three entry points, called before the first screen, once in the main
 * process, and on each return to the foreground. init and onFront share loadCloudConfigs, which
 * requests the business config and then the upgrade config.
 */
package com.alvaza.editor.maker.common

import android.app.Activity
import android.app.Application
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import rallevik.CloudConfigManager

/**
 * The app's own setup at start, before the first screen, and on each return from the background.
 */
object AppInitHelper {

    /** Before the first screen: the mediation's ad config, so the first ads can load. */
    fun preInit(application: Application) {
        ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().essedignatota(application)
    }

    /** Main process, at start: the cloud configs (limits, FAQ, upgrade) and the VIP state. */
    fun init(application: Application) {
        loadCloudConfigs()
        VipInfoManager.getInstance().initialize(application)
    }

    /** Back from the background: configs older than a day are fetched again. */
    fun onFront(activity: Activity) {
        // The activity is not used. Each return asks again, so any age check happens inside
        // CloudConfigManager.
        loadCloudConfigs()
    }

    private fun loadCloudConfigs() {
        CloudConfigManager.getInstance().loadBusinessConfig()
        CloudConfigManager.getInstance().loadUpgradeConfig()
    }
}
