/*
 * After a MotionLayout transition completes, this listener detaches itself and switches the
 * fragment's root layout to the swipe_action transition.
 */
package com.alvaza.editor.maker.module.templates

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.candycut.video.editor.R
import elnerel.deantebonum_2

internal class MediaSelectorTransitionListener(
    private val fragment: MediaSelectorFragment
) : TransitionAdapter() {

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // The cast throws if the binding is any other type.
        val binding = fragment.binding as deantebonum_2
        // Unsetting first keeps later completions from rerunning this.
        binding.root.setTransitionListener(null)
        binding.root.setTransition(R.id.swipe_action)
    }
}
