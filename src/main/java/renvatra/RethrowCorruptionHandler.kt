@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renvatra

import androidx.datastore.core.CorruptionException

/**
 * Default corruption handler that just rethrows the exception.
 */
internal class RethrowCorruptionHandler<T> : androidx.datastore.core.CorruptionHandler<T> {
    /**
     * Rethrowing makes the corruption surface to the caller unchanged, so no replacement data is
     * ever produced and nothing is written back.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
