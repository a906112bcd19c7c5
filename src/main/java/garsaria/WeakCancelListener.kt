/*
 * Wraps a cancel listener in a WeakReference and forwards onCancel to it; once the listener is
 * collected, or if null was given, the event is dropped.
 */
package garsaria

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakCancelListener constructor(listener:DialogInterface.OnCancelListener?):DialogInterface.OnCancelListener{
    private val listenerRef:WeakReference<DialogInterface.OnCancelListener>? = listener?.let { WeakReference(it) }

    override fun onCancel(dialog: DialogInterface) {
        listenerRef?.get()?.onCancel(dialog)
    }
}
