/*
 * Builds a callback that clears the fragment's state and its loading and editing flags.
 */
package com.alvaza.editor.maker.module.aiart

fun AiArtResultFragment.resetHdLoadingAction(): () -> Unit = {
    resetState()
    setLoading(false)
    setEditing(false)
}
