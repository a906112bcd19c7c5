/*
 * init only passes the application to CacheUtils.init, which reads depend on.
 */
package milaro

import android.app.Application

/**
 * Opens the app's key-value store before anything reads it.
 */
object ComponentInit {

    fun init(application: Application) {
        CacheUtils.init(application)
    }
}
