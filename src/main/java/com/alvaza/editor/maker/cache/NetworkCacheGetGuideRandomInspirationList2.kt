/*
 * Reads the cached guide inspiration list on the IO dispatcher, suspending the caller until
 * deregionesde returns.
 */
package com.alvaza.editor.maker.cache

import milaro.comiteturenimipsum_2
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NetworkCache.getGuideRandomInspirationList2(): MutableList<AiArtInspiration> {
    return withContext(Dispatchers.IO) {
        // A new empty ArrayList is passed on every call, so no list is shared between calls.
        comiteturenimipsum_2
            .deregionesde("file_key_guide_random_inspirations", ArrayList(), AiArtInspiration::class.java)
    }
}
