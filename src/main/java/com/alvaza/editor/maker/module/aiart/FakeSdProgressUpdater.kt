/*
 * Writes the stored progress into the fragment's generating text, so 42 shows as "42%" inside that
 * string resource.
 */
package com.alvaza.editor.maker.module.aiart

import com.candycut.video.editor.R
import elnerel.cumexposuitquasi_2

internal class FakeSdProgressUpdater(
    private val fragment: AiArtGeneratingFragment,
    private val progress: Int,
) {
    fun update() {
        // Does nothing once the fragment has no activity.
        if (fragment.activity == null) return
        val binding = fragment.binding as cumexposuitquasi_2
        binding.deregionesde.text = String.format(fragment.getString(R.string.generating), "$progress%")
    }
}
