/*
 * Forwards each emitted local media item to the fragment's selection handler, unless the fragment
 * reports that it is busy.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.data.model.media.LocalMedia
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coleta eventos de mídia local.
 */
class LocalMediaCollector(
    private val fragment: MediaSelectorFragment
) : FlowCollector<LocalMedia> {
    override suspend fun emit(value: LocalMedia) {
        // Items emitted while busy are dropped, not queued.
        if (fragment.isBusy()) return
        fragment.onMediaSelected(value)
    }
}
