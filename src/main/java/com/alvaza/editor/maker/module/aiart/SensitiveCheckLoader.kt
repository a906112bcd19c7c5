/*
 * Collects the view model's sensitive-check flow, sending each result to SensitiveCheckCollector.
 */
package com.alvaza.editor.maker.module.aiart

internal class SensitiveCheckLoader(
    private val fragment: AiArtGeneratingFragment,
) {
    suspend fun load() {
        fragment.aiArtViewModel.sensitiveResultFlow().collect(SensitiveCheckCollector(fragment))
    }
}
