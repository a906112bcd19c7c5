package com.alvaza.editor.maker.module.aiart

import android.view.animation.Animation
import android.view.animation.RotateAnimation

internal object RotateAnimationFactory : Function0<RotateAnimation> by ({
  // Endless one-second spin around the view's own center
  RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
    repeatCount = Animation.INFINITE
    duration = 1000L
  }
})
