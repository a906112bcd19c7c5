package milaro

import android.app.Application

/**
 * Opens the app's key-value stores before anything reads them.
 */
object ComponentInit {

    fun init(application: Application) {
        CacheUtils.init(application)
        elmevio.CacheManager.init(application)
    }
}
