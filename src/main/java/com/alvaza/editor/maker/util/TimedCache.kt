/*
 * Maps keys to Long values and converts duration and unit to milliseconds; for example, 5 MINUTES
 * gives 300000. Removal is synchronized on the instance.
 */
package com.alvaza.editor.maker.util

import androidx.collection.ArrayMap
import java.util.concurrent.TimeUnit

internal class TimedCache<KEY> constructor(duration: Int, timeUnit: TimeUnit) {
    private val timeToLiveMillis = timeUnit.toMillis(duration.toLong())
    private val cache: ArrayMap<KEY, Long> =
        ArrayMap<KEY, Long>()

    /**
     * Remove key from cache
     */
    @Synchronized
    fun remove(key: KEY) {
        cache.remove(key)
    }
}
