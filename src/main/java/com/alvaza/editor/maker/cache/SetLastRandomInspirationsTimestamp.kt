/*
 * Forwards a single Long timestamp, not a list, to disserendietiamsia under a fixed key.
 */
package com.alvaza.editor.maker.cache

suspend fun setLastRandomInspirationsTimestamp2(timestamp: Long): Boolean =
    milaro.comiteturenimipsum_2.disserendietiamsia("file_key_last_random_inspirations_timestamp", timestamp)
