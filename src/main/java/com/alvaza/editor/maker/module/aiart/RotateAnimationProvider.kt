/*
 * Builds a fresh rotation about the view's centre, 0 to 359 degrees, repeating every second
 * indefinitely.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.animation.Animation
import android.view.animation.RotateAnimation

internal val rotateAnimationProvider: () -> RotateAnimation = {
    RotateAnimation(
        0f,
        359f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        repeatCount = Animation.INFINITE
        duration = 1000
    }
}
