/*
 * Handles the generate-failed dialog result: a true generateFailedResultKey starts a new task,
 * while false or a missing key finishes.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle

internal class GenerateFailedResultListener(
    private val fragment: AiArtGeneratingFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        if (data.getBoolean("generateFailedResultKey")) {
            fragment.newSdTask()
        } else {
            fragment.finishWithUrls()
        }
    }
}
