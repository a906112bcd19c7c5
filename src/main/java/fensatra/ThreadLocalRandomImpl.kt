/*
 * Draws random numbers by forwarding each call to ThreadLocalRandom.current(), so every thread
 * uses its own generator.
 */
package fensatra

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomImpl : kotlin.random.dalvalia_2() {
    /**
     * Looked up on every access rather than stored, because current() returns the calling thread's
     * generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
