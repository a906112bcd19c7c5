/*
 * Toast helpers for Context and Fragment. Each either resolves a string resource or takes the text
 * directly, then passes it to showToastMessage. That function drops the toast when there is no
 * context, the text is blank, or a context that owns a lifecycle is already destroyed.
 */
package com.alvaza.editor.maker.util

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

private fun showToastMessage(context: Context?, message: String?, duration: Int) {
    if (context == null) return
    // A null resId becomes "" in the callers, so it is dropped here along with blank strings.
    if (message.isNullOrBlank()) return
    if (context is LifecycleOwner) {
        val owner = context as LifecycleOwner
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    }
    ToastUtil(context, duration).show(message)
}

fun Context.showToast(resId: Int?, duration: Int = Toast.LENGTH_LONG) {
    val message = if (resId == null) "" else getResources().getString(resId)
    showToastMessage(this, message, duration)
}

fun Context.showToast(message: String?, duration: Int = Toast.LENGTH_LONG) {
    showToastMessage(this, message, duration)
}

fun Fragment.showToast(resId: Int?, duration: Int = Toast.LENGTH_LONG) {
    // If the fragment has no context, the safe calls give null and nothing is shown.
    val message = if (resId == null) "" else getContext()?.getResources()?.getString(resId)
    // The activity, not the fragment's context, is passed on, so a detached fragment (null
    // activity) returns early.
    showToastMessage(getActivity(), message, duration)
}

fun Fragment.showToast(message: String?, duration: Int = Toast.LENGTH_LONG) {
    showToastMessage(getActivity(), message, duration)
}
