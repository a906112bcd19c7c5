/*
 * Handles the prompt-history result by restoring a saved prompt text and its image into the view
 * model.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.os.Bundle
import android.os.Parcelable
import com.alvaza.editor.maker.module.aiart.bean.PromptHistory
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

internal class PromptHistoryResultListener(
    private val dialog: AiArtGenerateDialog
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, data: Bundle) {
        // A missing value or one of another type under this key is ignored, leaving the view model
        // unchanged.
        val inspiration = data.getParcelable<Parcelable>("prompt_history_result_key") as? PromptHistory
        if (inspiration != null) {
            dialog.viewModel().updatePrompt(inspiration.prompt)
            // Only imageUrl is copied in, other fields keep their constructor defaults, and the
            // prompt text goes through updatePrompt instead.
            dialog.viewModel().applyInspiration(
                AiArtInspiration(
                    imageUrl = inspiration.imageUrl,
                )
            )

        }
    }

}
