/*
 * Keeps exactly one of the result screen's x1, HD and HD3 buttons selected, following the view
 * model's HD multiple; collectHdTabs exposes the private collector to the rest of the module.
 */
package com.alvaza.editor.maker.module.aiart

import kotlinx.coroutines.flow.collect

private suspend fun AiArtResultFragment.collectTabIndex() {
    aiArtViewModel.hdMultiple.collect {
        // 2 and 3 select the HD buttons; any other value, such as 1 or 4, falls back to x1.
        when (it) {
            2 -> {
                binding.x1Button.setSelected(false)
                binding.hdButton.setSelected(true)
                binding.hd3Button.setSelected(false)
            }

            3 -> {
                binding.x1Button.setSelected(false)
                binding.hdButton.setSelected(false)
                binding.hd3Button.setSelected(true)
            }

            else -> {
                binding.x1Button.setSelected(true)
                binding.hdButton.setSelected(false)
                binding.hd3Button.setSelected(false)
            }
        }
    }
}

/** The result screen's x1/x2/x3 buttons: the selected one follows the HD multiple. */
internal suspend fun AiArtResultFragment.collectHdTabs() = collectTabIndex()
