/*
 * Rebuilds the prompt word chips from each emitted list. Words that contain a sensitive term are
 * coloured, and tapping a chip deletes its word. A counter shows the word count and is hidden when
 * the list is empty.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.LayoutInflater
import android.view.View
import com.candycut.video.editor.R
import kotlinx.coroutines.flow.FlowCollector
import elnerel.ActivityPromptInputBinding
import elnerel.ItemPromotBinding

internal class WordListCollector(
    private val activity: PromptInputActivity,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        val binding = activity.binding as ActivityPromptInputBinding
        // Clearing first stops chips from earlier emissions from piling up.
        binding.flexBox.removeAllViews()
        value.forEachIndexed { index, word ->
            val wordBinding = ItemPromotBinding.inflate(
                LayoutInflater.from(activity),
                binding.flexBox,
                false,
            )
            // Words containing any sensitive term are highlighted
            var isSensitive = false
            activity.sensitiveWords?.let { sensitiveList ->
                for (item in sensitiveList) {
                    // This is a substring match, so the term "cat" highlights "catwalk". A null
                    // sensitiveWords leaves every word black.
                    if (word.contains(item)) {
                        isSensitive = true
                        break
                    }
                }
            }
            wordBinding.name.setText(word)
            wordBinding.name.setTextColor(
                activity.resources.getColor(
                    if (isSensitive) R.color.color_FF2E88 else R.color.black,
                ),
            )
            wordBinding.root.setOnClickListener {
                // The index and word are captured as drawn, naming the chip's position in this
                // emission.
                activity.viewModel.deletePrompt(index, word)
            }
            // A failed addView is swallowed, which skips that chip and lets the loop go on.
            runCatching {
                binding.flexBox.addView(wordBinding.root)
            }
        }
        val count = value.size
        binding.promptCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.promptCount.setText(count.toString())
    }
}
