/*
 * Recolors keyword matches in the prompt field each time the view model emits a new keyword list.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.candycut.video.editor.R

internal suspend fun AiArtGenerateDialog.highlightPromptKeywords() {
    viewModel().promptKeywords().collect {
        val prompt = binding.promptEdit.text.toString()
        val builder = SpannableString(prompt)

        // Only the first occurrence of each keyword is colored
        it.forEach { keyword ->
            val colorSpan =
                ForegroundColorSpan(resources.getColor(R.color.color_FF2E88))
            // The match is case-sensitive: for prompt "red car, red" and keyword "red", only the
            // span from 0 to 3 is colored.
            val startIndex = prompt.indexOf(keyword)
            if (startIndex != -1) {
                builder.setSpan(
                    colorSpan,
                    startIndex,
                    startIndex + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }
        }

        // This replaces the whole text, so spans from earlier passes are dropped and only this
        // pass's coloring remains.
        binding.promptEdit.setText(builder)
    }
}
