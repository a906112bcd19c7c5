/*
 * Turns a caller-supplied function into a DataStore corruption handler, so a failed read yields
 * whatever value that function builds from the exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renvatra

import androidx.datastore.core.CorruptionException

/**
 * Returns data produced by [produceNewData] function on corruption.
 */
internal class ProduceNewDataCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T,
) : androidx.datastore.core.CorruptionHandler<T> {

    override suspend fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
