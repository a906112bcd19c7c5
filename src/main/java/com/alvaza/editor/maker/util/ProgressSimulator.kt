/*
 * Fakes progress on the main thread by chaining delayed runs. Steps 0 to 32 each report step*3
 * plus 0 to 2, and step 33 calls onDone instead.
 */
package com.alvaza.editor.maker.util

import android.os.Handler
import android.os.Looper
import java.util.Random

class ProgressSimulator {

    companion object {
        private val handler = Handler(Looper.getMainLooper())
    }

    private var step = 0

    fun scheduleUpdate(maxDelaySeconds: Int, updateProgress: ProgressListener) {
        // maxDelaySeconds must be positive; the delay is 0 to maxDelaySeconds-1 times 100 ms.
        val delay = Random().nextInt(maxDelaySeconds) * 100L
        handler.postDelayed({
            val plusValue = Random().nextInt(3)
            val newValue = step * 3 + plusValue
            val value = if (newValue >= 99) 99 else newValue
            if (step * 3 < 99) {
                updateProgress.onProgress(value)
                scheduleUpdate(maxDelaySeconds, updateProgress)
            } else {
                updateProgress.onDone()
            }
            step++
        }, delay)
    }

    fun cancel() {
        handler.removeMessages(0)
    }

}
