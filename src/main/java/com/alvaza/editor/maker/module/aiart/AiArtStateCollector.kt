/*
 * Reacts to fragment state: Ready reloads inspiration data older than a day, Selected passes its
 * value to the fragment, and other values do nothing.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.cache.AppCache
import kotlinx.coroutines.flow.FlowCollector
import vacuitatemadvelle.Ready
import vacuitatemadvelle.Selected

internal class AiArtStateCollector(private val fragment: AiArtFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is Ready -> {
                val now = System.currentTimeMillis()
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, or one day. Each check uses its own
                // AppCache timestamp.
                if (now - AppCache.inspirationRefreshTime > 24 * 60 * 60 * 1000) {
                    fragment.viewModel.refreshInspirations()
                }
                if (now - AppCache.promptRefreshTime > 24 * 60 * 60 * 1000) {
                    fragment.viewModel.loadInspirations()
                }
            }
            is Selected -> {
                fragment.onInspirationSelected(value.value)
            }
        }

    }
}
