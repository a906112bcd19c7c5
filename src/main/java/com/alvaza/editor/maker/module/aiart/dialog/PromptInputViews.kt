/*
 * Names the prompt dialog's views, fills its chip container and quick-prompt text, and reads a
 * Resource's state as flags. presetStyles and tagContainer are the same FlexboxLayout, so filling
 * it through one name replaces what the other showed.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.candycut.video.editor.R
import com.google.android.flexbox.FlexboxLayout
import elnerel.DialogPromptInputBinding

/* The prompt dialog's views (dialog_prompt_input) under the names PromptInputDialog uses. */

internal val DialogPromptInputBinding.presetStyles get() = flexBox
internal val DialogPromptInputBinding.tagContainer get() = flexBox
internal val DialogPromptInputBinding.quickPrompts get() = promptCount
internal val DialogPromptInputBinding.loadingIcon get() = retryLoadingIcon
internal val DialogPromptInputBinding.btnRetry get() = retry
internal val DialogPromptInputBinding.promptSwitch get() = prompt
internal val DialogPromptInputBinding.promptSwitchText get() = promptText
internal val DialogPromptInputBinding.confirm get() = done
internal val DialogPromptInputBinding.charCount: TextView get() = root.findViewById(R.id.charCount)
internal val DialogPromptInputBinding.btnRandom: View get() = root.findViewById(R.id.btnRandom)
internal val DialogPromptInputBinding.btnNext: View get() = root.findViewById(R.id.btnNext)

/** Shows the chosen words as chips (each with its text in R.id.name). */
internal fun FlexboxLayout.setPresetStyles(words: List<String>) {
    // Clearing first makes each call replace the chips, and an empty list leaves the container
    // empty.
    removeAllViews()
    words.forEach { word ->
        val chip = LayoutInflater.from(context).inflate(R.layout.item_prompt_tag, this, false)
        chip.findViewById<TextView>(R.id.name).text = word
        // Each chip was inflated against this FlexboxLayout without attaching, so it gets flexbox
        // layout params and must be added here exactly once.
        addView(chip)
    }
}

/** Shows the template's own words, comma separated. */
internal fun TextView.setQuickPrompts(words: List<String>) {
    // ["cat", "sky"] shows "cat, sky", and an empty list shows empty text.
    text = words.joinToString(", ")
}

/** A request's state as the prompt dialog reads it. */
internal val Resource<*>.loading get() = status == Status.LOADING
/**
 * An error without a message still gives the text "error", so every error yields non-empty text.
 */
internal val Resource<*>.error get() = if (status == Status.ERROR) message ?: "error" else ""

internal val DialogPromptInputBinding.clearButton get() = clear
internal val DialogPromptInputBinding.historyButton get() = undo
