/*
 * Passes onShow through to a weakly referenced listener; a collected or null listener turns the
 * call into a no-op.
 */
package garsaria

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakShowListener constructor(listener: DialogInterface.OnShowListener?):DialogInterface.OnShowListener{
    private val listenerRef:WeakReference<DialogInterface.OnShowListener>? = listener?.let { WeakReference(it) }
    override fun onShow(di: DialogInterface?) {
        listenerRef?.get()?.onShow(di)
    }
}
