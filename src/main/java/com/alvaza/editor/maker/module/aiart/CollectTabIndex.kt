package com.alvaza.editor.maker.module.aiart

import kotlinx.coroutines.flow.collect

/**
 * Index 2 and 3 select the second and third tab; any other value, including 1 or out-of-range
 * numbers, selects the first tab.
 */
private suspend fun AiArtResultFragment.collectTabIndex() {
    viewModel.tabIndexFlow.collect {
        when (it) {
            2 -> {
                binding.tab1.setSelected(false)
                binding.tab2.setSelected(true)
                binding.tab3.setSelected(false)
            }

            3 -> {
                binding.tab1.setSelected(false)
                binding.tab2.setSelected(false)
                binding.tab3.setSelected(true)
            }

            else -> {
                binding.tab1.setSelected(true)
                binding.tab2.setSelected(false)
                binding.tab3.setSelected(false)
            }
        }
    }
}
