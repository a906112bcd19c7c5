package com.alvaza.editor.maker.util

/**
 * The "cv request" gate: InstallReporter's install call sets sp_key_common_request_cv_counter once
 * it succeeds, and content that waits for it checks the gate here.
 */
object CvRequestHelper {
    /** The install call always runs, so the gate always applies. */
    fun isEnabled(): Boolean = true
}
