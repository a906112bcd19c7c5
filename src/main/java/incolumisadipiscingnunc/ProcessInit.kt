/*
 * Per-process startup hooks run in order: attach records a start time, setProcessName stores the
 * name, init uses the name, and start logs how long setup took.
 */
package incolumisadipiscingnunc

import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView

/**
 * Setup that every process of the app runs: it learns its process name and, outside the main
 * process ("package:name"), gives WebView a data directory of its own, as two processes may not
 * share one.
 */
object ProcessInit {

    @Volatile
    var processName: String? = null
        private set

    private var attachedAt = 0L

    /** Called as the application is attached to its context. */
    fun attach() {
        attachedAt = SystemClock.elapsedRealtime()
    }

    fun setProcessName(name: String?) {
        processName = name
    }

    fun init() {
        // With no name set, init does nothing, so setProcessName must come first. For example,
        // "app:push" gives the suffix "push", and a name without ':' is left alone. The suffix
        // must be set before WebView is first used in the process.
        val name = processName ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && name.contains(':')) {
            WebView.setDataDirectorySuffix(name.substringAfter(':'))
        }
    }

    /** Called when the application's own setup is done. */
    fun start() {
        Log.i("ProcessInit", "$processName set up in ${SystemClock.elapsedRealtime() - attachedAt} ms")
    }
}
