package renvatra

import androidx.datastore.core.CorruptionException

/**
 * Default corruption handler that just rethrows the exception.
 */
internal class RethrowCorruptionHandler<T> : androidx.datastore.core.dalvalia_2<T> {
    /**
     * Rethrowing makes the corruption surface to the caller unchanged, so no replacement data is
     * ever produced and nothing is written back.
     */
    override suspend fun dalvalia(e: CorruptionException): T = throw e
}
