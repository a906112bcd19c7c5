/*
 * Builds a new rotation from 0 to 359 degrees about the view's centre. It repeats forever, one
 * turn per 1000 ms, each time it is invoked.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.view.animation.Animation
import android.view.animation.RotateAnimation

/**
 * 旋转动画
 */
internal class RotateAnimationLambda : Function0<RotateAnimation> {
    override fun invoke(): RotateAnimation {
        return RotateAnimation(0F, 359F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            repeatCount = Animation.INFINITE
            duration = 1000
        }
    }
}
