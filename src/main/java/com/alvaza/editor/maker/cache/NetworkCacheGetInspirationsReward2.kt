/*
 * Reads the cached reward inspirations on the IO dispatcher under a single fixed key.
 */
package com.alvaza.editor.maker.cache

import milaro.comiteturenimipsum_2
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NetworkCache.getInspirationsReward2(): MutableList<AiArtInspiration> {
    return withContext(Dispatchers.IO) {
        // Passes the AiArtInspiration class with the key, so the result is typed as that element.
        comiteturenimipsum_2.
        deregionesde("file_key__inspirations_reward", ArrayList(), AiArtInspiration::class.java)
    }
}
