/*
 * Shows the inspiration list in a preview dialog opened at the tapped item, and sends any pick
 * made there back through the fragment's click handler.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.dialog.AiArtListInspirationPreviewDialog

internal suspend fun AiArtFragment.showInspirationPreview(
    list: List<AiArtInspiration>,
    inspiration: AiArtInspiration
) {
    // An inspiration that is not in the list opens the dialog at index 0.
    var position = list.indexOf(inspiration).takeIf { it != -1 } ?: 0
    val dialog = AiArtListInspirationPreviewDialog.newInstance(
        list.toTypedArray(),
        position,
        "page_level"
    )
    dialog.setOnInspirationSelectedListener {
        handleClickInspiration(list, it)
    }
    dialog.show(childFragmentManager, null)
}
