/*
 * Relays each style-list Resource from a collected flow, unchanged, into the view model's styles
 * stream, one emission at a time in upstream order.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector specifically for styles
 * Forward to viewModel.styles
 */
class StyleCollector(
    private val viewModel: AiArtViewModel
) : FlowCollector<Resource<List<AiArtStyle>>> {
    override suspend fun emit(value: Resource<List<AiArtStyle>>) {
        // Forward to viewModel.styles
        viewModel.styles.emit(value)
    }
}
