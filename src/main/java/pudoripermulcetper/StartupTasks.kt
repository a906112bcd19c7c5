/*
 * The launch is counted only in the main process, so starting another process of the app doesn't
 * add a launch.
 */
package pudoripermulcetper

import android.app.Application
import com.blankj.utilcode.util.ProcessUtils
import dratevia.LaunchCounter

/**
 * Work done at each start of the app, once the stores are open: the launch is counted (the first
 * launch is told apart by it).
 */
object StartupTasks {

    fun run(application: Application) {
        if (ProcessUtils.isMainProcess()) {
            LaunchCounter.countLaunch()
        }
    }
}
