/*
 * Merges text the user typed with an optional inspiration, shows the result in the prompt field,
 * and syncs the view model.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.os.Bundle
import android.os.Parcelable
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

internal class UserInputResultListener(private val dialog: AiArtGenerateDialog) :
    Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, data: Bundle) {
        val userInput = data.getString("user_input") ?: ""
        val inspiration = data.getParcelable<Parcelable>("prompt") as? AiArtInspiration
        // "cat" with "sunset" gives "cat, sunset"; with no inspiration the lone " " is filtered
        // out, leaving "cat"; empty input leaves "sunset" after trim.
        val combinedPrompt = listOf(userInput, " " + (inspiration?.prompt ?: ""))
            .filterNot { it.isNullOrBlank() }
            .joinToString(",").trim()
        dialog.binding.promptEdit.setText(combinedPrompt)
        
        // 同步到 ViewModel
        dialog.viewModel().updatePrompt(userInput)
        if (inspiration != null) {
            dialog.viewModel().applyInspiration(inspiration)
        }
    }

}
