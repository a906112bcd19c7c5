package utils

import android.view.View
import android.widget.ImageView

/**
 * Lets an image view's drawable flip with the layout direction, so a back arrow points the right
 * way in right-to-left languages.
 */
fun View.setAutoMirror(enable: Boolean) {
    (this as? ImageView)?.drawable?.isAutoMirrored = enable
}
