package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import dortara.EventLogger

internal class NetworkErrorResultListener(
    private val fragment: AiArtGeneratingFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        // A missing result key reads as false, so it is treated as declining the retry.
        if (data.getBoolean("networkErrorResultKey")) {
            fragment.retryAfterNetworkError()
        } else {
            // Event code 5 records that the user left after a network error.
            EventLogger.log(5, fragment.templateIdOf())
            fragment.showResult()
        }
    }
}
