package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import mineto.quasicognitioquedefinitio_2

/**
 * Forwards everything from the repository flow built for [prompt] into this collector.
 */
internal suspend fun FlowCollector<Any?>.AiArtViewModelFlatMapLatest(
    prompt: quasicognitioquedefinitio_2
) {
    // emitAll suspends until the repository flow completes, and cancelling this collector cancels
    // that flow too.
    emitAll(AiArtRepository.sensitiveCheck(prompt))
}
