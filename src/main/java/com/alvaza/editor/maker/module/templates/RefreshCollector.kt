/*
 * Turns each Unit emission into a fragment refresh. The value carries no data.
 */
package com.alvaza.editor.maker.module.templates

import kotlinx.coroutines.flow.FlowCollector

/**
 * Coleta eventos de refresh.
 */
class RefreshCollector(
    private val fragment: MediaSelectorFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.refresh()
    }
}
