/*
 * init hands InstallAttribution the Application, cast from the context's application context, with
 * the flag set to true.
 */
package melravik

import android.app.Application
import android.content.Context
import dratevia.InstallAttribution

/**
 * SDK setup of the main process, after Firebase: install attribution (Play referrer and AppsFlyer).
 */
object AppInitializer {

    fun init(context: Context) {
        InstallAttribution.initAttribution(context.applicationContext as Application, true)
    }
}
