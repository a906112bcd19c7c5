/*
 * Builds a new endless rotation animation on each call, turning a view a full 360 degrees every 3
 * seconds at constant speed.
 */
package com.alvaza.editor.maker.module.templates

import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import kotlin.jvm.internal.Lambda

internal object RotateAnimationProvider : Lambda<RotateAnimation>(0), () -> RotateAnimation {

    override fun invoke(): RotateAnimation {
        // Pivot type 1 means relative to the view itself, so 0.5f puts the pivot at the view's
        // centre.
        return RotateAnimation(0.0F, 360.0F, 1, 0.5f, 1, 0.5f).apply {
            interpolator = LinearInterpolator()
            repeatCount = -1
            duration = 3000
        }
    }

}
