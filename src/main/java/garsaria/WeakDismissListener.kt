/*
 * Forwards onDismiss to a weakly held listener, doing nothing once it has been collected or when
 * constructed with null.
 */
package garsaria

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakDismissListener constructor(listener: DialogInterface.OnDismissListener?):DialogInterface.OnDismissListener{
    private val listenerRef:WeakReference<DialogInterface.OnDismissListener>? = listener?.let { WeakReference(it) }
    override fun onDismiss(di: DialogInterface?) {
        listenerRef?.get()?.onDismiss(di)
    }
}
