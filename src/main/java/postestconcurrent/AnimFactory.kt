/*
 * One shared factory hands out a Builder per type. build makes a new Animation on each call:
 * scaled from the centre, fading in with toShow for ENTRY, or fading out with toDismiss for EXIT.
 */
package postestconcurrent

import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/** How a popup comes in or goes out. */
enum class AnimType { ENTRY, EXIT }

/** The popups' show and dismiss animations: scaled from the centre with a fade. */
class AnimFactory private constructor() {

    fun createAnimation(type: AnimType) = Builder(type)

    class Builder(private val type: AnimType) {
        // The when covers both AnimType values, so a new value needs a branch here before the code
        // compiles.
        fun build(): Animation = when (type) {
            AnimType.ENTRY -> AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).withAlpha(AlphaConfig.IN).toShow()
            AnimType.EXIT -> AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).withAlpha(AlphaConfig.OUT).toDismiss()
        }
    }

    companion object {
        private val INSTANCE = AnimFactory()

        fun instance() = INSTANCE
    }
}
