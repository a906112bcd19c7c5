package com.bribeza.base.app

import android.app.Application
import android.content.Context

/**
 * The app's base Application. The one instance is reached through the companion under each of the
 * names the code uses for it.
 */
open class BaseApplication : Application() {

    val context: Context
        get() = applicationContext

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        current = this
    }

    override fun onCreate() {
        super.onCreate()
        current = this
    }

    companion object disserendietiamsia {
        private lateinit var current: BaseApplication

        @JvmStatic
        fun dalvalia(): BaseApplication = current

        @JvmStatic
        fun getInstance(): BaseApplication = current

        fun instance(): BaseApplication = current

        val instance: BaseApplication
            @JvmName("instanceValue") get() = current

        val app: BaseApplication
            @JvmName("appValue") get() = current

        val appContext: Context
            @JvmName("appContextValue") get() = current.applicationContext

        @JvmStatic
        fun getApp(): BaseApplication = current

        @JvmStatic
        fun getAppContext(): Context = current.applicationContext

        @JvmStatic
        fun getApplication(): BaseApplication = current

        fun getContext(): Context = current.applicationContext
    }
}
