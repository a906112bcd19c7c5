/*
 * Reads the stored timestamp of the last random inspirations on the IO dispatcher.
 */
package com.alvaza.editor.maker.cache

import milaro.comiteturenimipsum_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NetworkCache.getLastRandomInspirationsTimestamp2(): Long {
    return withContext(Dispatchers.IO) {
        // Passes 0L along with the key.
        comiteturenimipsum_2.comiteturenimipsum("file_key_last_random_inspirations_timestamp", 0L)
    }
}
