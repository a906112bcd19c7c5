/*
 * listen and dispatch may run on different threads, and the copy-on-write list lets them share the
 * listeners without a lock.
 */
package dratevia

import com.blankj.utilcode.util.Utils
import istaenimdum.AdGate
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Waits on the start-up ad: a listener is told whether it loaded, and listening starts its load.
 */
object AdHelper {

    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    fun listen(listener: (Boolean) -> Unit) {
        listeners.add(listener)
        // Each listen call starts another load through AdGate, even while an earlier listener is
        // still waiting.
        AdGate.load(Utils.getApp())
    }

    /** Tells each waiting listener the load result once. */
    fun dispatch(loaded: Boolean) {
        // Only the snapshot is removed, so a listener added while this runs waits for the next
        // dispatch; listeners run on the dispatching thread.
        val waiting = listeners.toList()
        listeners.removeAll(waiting)
        waiting.forEach { it(loaded) }
    }
}
