/*
 * Keeps no state, so this single shared instance can serve as the sink for every dialog's
 * inspiration flow.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import kotlinx.coroutines.flow.FlowCollector

internal object InspirationCollector : FlowCollector<AiArtInspiration?> {
    // Emitted values are ignored.
    override suspend fun emit(value: AiArtInspiration?) {}
}
