/*
 * Emits one state to the collector: cached when the prompt list has items, and loading when the
 * list is empty.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.DataState
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DataState<List<SdPromptResponse>>>.fetchSdPromptCached(cache: List<SdPromptResponse>) {

    if (!cache.isNullOrEmpty()) {
        emit(DataState.cached(cache))
    } else {
        emit(DataState.loading())
    }
}
