/*
 * Handles a prompt-history fragment result. When the bundle holds a PromptHistory, it restores
 * that prompt and selects an inspiration built only from its style id.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import android.os.Parcelable
import com.alvaza.editor.maker.module.aiart.bean.PromptHistory
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

internal class PromptHistoryResultListener(private val fragment: AiArtFragment) :
  (String, Bundle) -> Unit {
  override fun invoke(requestKey: String, bundle: Bundle) {
    val promptHistory = bundle.getParcelable<Parcelable>("prompt_history_result_key") as? PromptHistory
    if (promptHistory != null) {
      fragment.viewModel.setPrompt(promptHistory.prompt)
      // Other inspiration fields keep their constructor defaults.
      fragment.viewModel.selectInspiration(AiArtInspiration(relationStyleId = promptHistory.styleId))
    }
  }
}
