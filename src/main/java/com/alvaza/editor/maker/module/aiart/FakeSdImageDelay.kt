/*
 * Waits 300 milliseconds, then passes the stored image strings to the fragment as a list.
 */
package com.alvaza.editor.maker.module.aiart

import kotlinx.coroutines.delay

internal class FakeSdImageDelay(
    private val fragment: AiArtGeneratingFragment,
    private val image: Array<String>,
) {
    suspend fun start() {
        delay(300)
        fragment.showImages(image.toList())
    }
}
