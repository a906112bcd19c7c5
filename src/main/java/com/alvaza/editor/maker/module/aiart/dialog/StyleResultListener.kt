/*
 * Applies a style chosen on another screen to the dialog.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.os.Bundle

internal class StyleResultListener(
    val dialog: AiArtGenerateDialog
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val styleId = bundle.getString("styleId", "")
        // An absent key falls back to the empty default and, like a blank id, returns without
        // selecting a style.
        if (styleId.isBlank()) return

        dialog.selectStyle(styleId)
    }
}
