/*
 * Callback with no arguments that starts one generation on the given result fragment.
 */
package com.alvaza.editor.maker.module.aiart

class GeneratePictureCallback(private val fragment: AiArtResultFragment) : () -> Unit {
    override fun invoke() {
        fragment.startGeneration(1)
    }
}
