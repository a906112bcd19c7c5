/*
 * Provides process-wide executors: a pool of three threads for parallel work, and a single thread
 * that runs its tasks one at a time in the order they are submitted.
 */
package com.alvaza.editor.maker.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppExecutors {

    val fixedThreadPool: Executor = Executors.newFixedThreadPool(3)
    val singleThreadExecutor: Executor = Executors.newSingleThreadExecutor()


    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    init {
        MainThreadExecutor()
    }
}
