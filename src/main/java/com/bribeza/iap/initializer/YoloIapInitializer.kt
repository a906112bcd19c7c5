/*
 * Runs as an AndroidX App Startup initializer: it passes the context to comiteturenimipsum_2, then
 * sets up IapManager, and always reports success.
 */
package com.bribeza.iap.initializer

import android.app.Application
import android.content.Context
import milaro.comiteturenimipsum_2
import com.bribeza.iap.IapManager
import java.util.ArrayList
import androidx.startup.Initializer

class YoloIapInitializer : Initializer<Boolean> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }

    override fun create(context: Context): Boolean {
        comiteturenimipsum_2.constitutacomiteturcausam(context)
        // IapManager is initialized only when the context is the Application itself.
        if (context is Application) {
            IapManager.initialize(context, false)
        }
        return true
    }
}
