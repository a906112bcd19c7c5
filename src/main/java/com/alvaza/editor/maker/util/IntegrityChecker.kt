/*
 * Compares the installed application's package name with the Java package of the R class, worked
 * out again on every read. Any difference counts as tampered.
 */
package com.alvaza.editor.maker.util

import com.blankj.utilcode.util.Utils
import com.candycut.video.editor.R

/**
 * Tells whether the running app was repackaged: its package name is no longer the one its
 * resources were built for.
 */
object IntegrityChecker {
    val isTampered: Boolean
        get() = Utils.getApp().packageName != R::class.java.`package`?.name
}
