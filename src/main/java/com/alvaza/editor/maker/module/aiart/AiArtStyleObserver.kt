/*
 * On each successful style list, selects the first style only while no style is current, so later
 * emissions don't replace an existing selection.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.common.Status

internal suspend fun AiArtFragment.observeStyleList() {
    viewModel.styles().collect {
        when (it.status) {
            Status.SUCCESS -> {
                if (viewModel.currentStyle().value != null) return@collect

                // A null or empty list leaves the selection unset.
                it.data ?: return@collect
                if (it.data.isNotEmpty()) {
                    val resolution = it.data.first()
                    selectStyle(resolution.styleId)
                }
            }

            else -> Unit
        }
    }
}
