/*
 * Runs coroutine blocks on a pool of two threads that is built on first use. Dispatch hands each
 * block straight to that pool, and close leaves the pool running.
 */
package com.alvaza.editor.maker.task

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

object SingleDispatcher : ExecutorCoroutineDispatcher() {
    private val myExecutor =
        lazy {
            Executors.newFixedThreadPool(2)
        }

    private val lazyExecutor: Executor by myExecutor

    override fun close() {
        // nothing to release; the executor is never shut down
    }

    override fun dispatch(
        context: CoroutineContext,
        block: Runnable,
    ) {
        executor.execute(block)
    }

    override val executor: Executor
        get() = lazyExecutor
}
