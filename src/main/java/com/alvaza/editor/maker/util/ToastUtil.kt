/*
 * Shows toasts in two ways: through an instance bound to a context and a duration, or through
 * companion functions that take both per call. Resource messages go to the showToast extensions,
 * while text goes straight to Toast.makeText.
 */
package com.alvaza.editor.maker.util

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** The app's toast: a message, or a string resource, shown for the duration given. */
class ToastUtil(private val context: Context, private val duration: Int = Toast.LENGTH_SHORT) {

    fun show(message: String) {
        // duration should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG, the two values Toast
        // accepts.
        Toast.makeText(context, message, duration).show()
    }

    fun show(resId: Int) = context.showToast(resId, duration)

    companion object {
        fun show(context: Context, resId: Int, duration: Int = Toast.LENGTH_SHORT) = context.showToast(resId, duration)

        fun show(fragment: Fragment, resId: Int, duration: Int = Toast.LENGTH_SHORT) = fragment.showToast(resId, duration)
    }
}
