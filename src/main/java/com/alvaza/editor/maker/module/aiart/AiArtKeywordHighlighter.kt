/*
 * Each time the view model emits a keyword list, rebuilds the prompt text with those words
 * coloured and sets it back on the prompt field.
 */
package com.alvaza.editor.maker.module.aiart

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.candycut.video.editor.R

internal suspend fun AiArtFragment.highlightKeywords() {
    viewModel.nsfwWords().collect { keywords ->
        val str = binding.etPrompt.text.toString()
        val ssb = SpannableString(str)

        keywords.forEach { key ->
            val fcs = ForegroundColorSpan(resources.getColor(R.color.color_FF2E88))
            // indexOf finds only the first, case-sensitive occurrence, so repeats of a keyword
            // stay uncoloured.
            val start = str.indexOf(key)
            if (start != -1) {
                ssb.setSpan(fcs, start, start + key.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        binding.etPrompt.text = ssb
    }
}
