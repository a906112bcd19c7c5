/*
 * Handles the network error dialog result: true networkErrorResultKey reruns the sensitive check,
 * while false or missing reports code 5 and finishes.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import analytics.GenerateReporter

internal class NetworkErrorResultListener(
    private val fragment: AiArtGeneratingFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        if (data.getBoolean("networkErrorResultKey")) {
            fragment.checkSensitive()
        } else {
            GenerateReporter.report(5, fragment.vipFlag())
            fragment.finishWithUrls()
        }
    }
}
