/*
 * Callback that forwards a received tag array to the view model as NSFW words.
 */
package com.alvaza.editor.maker.module.aiart

internal class MysteriousRewardTagsAction(private val fragment: AiArtFragment) :
  (Array<String>) -> Unit {
  override fun invoke(tags: Array<String>) = fragment.viewModel.setNsfwWords(tags)
}
