/*
 * Opens a generate dialog for the clicked inspiration, with the result page as its source, in the
 * fragment's child fragment manager so the dialog belongs to that fragment.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.dialog.AiArtGenerateDialog

class InspirationClickListener(private val fragment: AiArtResultFragment) : (AiArtInspiration) -> Unit {
    override fun invoke(inspiration: AiArtInspiration) {
        val dialog = AiArtGenerateDialog.newInstance(
            inspiration,
            pageSource = "result_page",
        )
        dialog.show(fragment.childFragmentManager, null)
    }
}
