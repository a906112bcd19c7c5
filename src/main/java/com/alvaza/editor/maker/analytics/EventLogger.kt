package com.alvaza.editor.maker.analytics

import androidx.core.os.bundleOf

/** The AI Art dialogs' events, sent through dortara.EventLogger with their values as parameters. */
object EventLogger {
    fun logEvent(name: String, source: String, styleId: String) =
        dortara.EventLogger.logEvent(name, bundleOf("source" to source, "style_id" to styleId))
}
