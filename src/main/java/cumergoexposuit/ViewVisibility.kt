/*
 * show and hide set the visibility directly. Every other name, extension or object method, reaches
 * one of them, and the fade helpers combine them with an alpha animation.
 */
package cumergoexposuit

import android.view.View

/** Visibility helpers under the names the screens call; "hide" and "gone" both remove the view. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE rather than INVISIBLE, so the view also gives up its layout space.
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

fun View.deregionesde() = show()

fun View.quasicognitioquedefinitio() = hide()

/** Shows the view and fades it in from transparent. */
fun View.fadeIn(duration: Long = 300) {
    // Reset first, so the fade starts from transparent even when the view was already visible.
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).start()
}

/** Fades the view out, then removes it; its alpha is restored for the next show. */
fun View.fadeOut(duration: Long = 300) {
    // ViewPropertyAnimator skips withEndAction when the animation is canceled, for example by a
    // later animate() on the same view, so the view then stays visible at its partial alpha.
    animate().alpha(0f).setDuration(duration).withEndAction {
        hide()
        alpha = 1f
    }.start()
}

object ViewVisibility {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}

object ViewAnimUtils {
    fun show(view: View) = view.fadeIn()
}
