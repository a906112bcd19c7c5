/*
 * Selects a random inspiration from the loaded list and its related style; does nothing while the
 * list is empty or unloaded.
 */
package com.alvaza.editor.maker.module.aiart

internal class RandomInspirationPicker(private val fragment: AiArtFragment) : () -> Unit {
  override fun invoke() {
    val inspirations = fragment.viewModel.inspirationListFlow.value.data.orEmpty()
    if (inspirations.isEmpty()) return
    val inspiration = inspirations.random()
    fragment.viewModel.selectInspiration(inspiration)
    fragment.selectStyle(inspiration.relationStyleId)
  }
}
