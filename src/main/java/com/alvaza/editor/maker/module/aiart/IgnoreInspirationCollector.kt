/*
 * Discards every emitted AiArtInspiration value, null or not, so collecting a flow has no effect.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import kotlinx.coroutines.flow.FlowCollector

internal object IgnoreInspirationCollector : FlowCollector<AiArtInspiration?> {
    override suspend fun emit(value: AiArtInspiration?) {
    }
}
