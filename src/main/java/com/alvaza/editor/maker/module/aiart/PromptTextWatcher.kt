/*
 * Keeps the prompt input's decorations in step with its text, reacting only after each edit.
 */
package com.alvaza.editor.maker.module.aiart

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import elnerel.enimdictapaulo_2

class PromptTextWatcher(
  private val binding: enimdictapaulo_2,
  private val fragment: AiArtFragment,
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

  override fun afterTextChanged(s: Editable?) {
    // Whitespace-only text counts as empty, so the hint and cover show and the lighting animation
    // stops.
    val hasContent = !s.isNullOrBlank()
    binding.inputHint.visibility = if (hasContent) View.GONE else View.VISIBLE
    binding.bgGenerateCover.visibility = if (hasContent) View.GONE else View.VISIBLE
    binding.lightingAnim.visibility = if (hasContent) View.VISIBLE else View.GONE
    if (hasContent) {
      // The isRunning checks stop the animation from restarting on each keystroke and skip
      // cancelling it when it is idle.
      if (!fragment.translateAnimation.isRunning) {
        fragment.translateAnimation.start()
      }
    } else if (fragment.translateAnimation.isRunning) {
      fragment.translateAnimation.cancel()
    }
  }
}
