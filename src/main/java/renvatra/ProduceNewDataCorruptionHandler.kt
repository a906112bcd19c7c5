package renvatra

import androidx.datastore.core.CorruptionException

/**
 * Returns data produced by [produceNewData] function on corruption.
 */
internal class ProduceNewDataCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T,
) : androidx.datastore.core.dalvalia_2<T> {

    /**
     * Whatever produceNewData returns becomes the data on corruption, and an exception it throws
     * propagates to the caller instead.
     */
    override suspend fun dalvalia(e: CorruptionException): T = produceNewData(e)
}
