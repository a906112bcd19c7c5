/*
 * Rebuilds the word chips on each emission: clears old chips and selection state, inflates one
 * chip per word, colours matches and updates the count badge.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.candycut.video.editor.R
import kotlinx.coroutines.flow.FlowCollector
import elnerel.ItemPromptWordBinding

internal class WordChipsCollector(private val dialog: PromptInputDialog) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        dialog.binding.container.removeAllViews()
        dialog.clearSelectionState()
        value.forEachIndexed { index, word ->
            val view = ItemPromptWordBinding.inflate(
                LayoutInflater.from(dialog.requireContext()),
                dialog.binding.container,
                false
            )
            // Highlighted when the word contains any preset word as a substring, so preset "cat"
            // marks "cats".
            val hasSelected =  dialog.presetWords.any { word.contains(it) }
            view.name.text = word
            view.name.setTextColor(
                dialog.resources.getColor(if (hasSelected) R.color.color_FF2E88 else R.color.black)
            )
            // The click reports the chip's index within this emission along with its text.
            view.chip.setOnClickListener { dialog.viewModel.onWordClick(index, word) }
            runCatching {
                dialog.binding.container.addView(view.root)
            }
        }
        val count = value.size
        // An empty list hides the badge, though its text is still set to "0".
        dialog.binding.promptCount.isVisible = count > 0
        dialog.binding.promptCount.text = count.toString()
    }
}
