/*
 * Reads the review flag from PrefUtil under one key, false when it was never written. This object
 * only reads the flag.
 */
package com.alvaza.editor.maker.util

import milaro.PrefUtil

/** Whether this install runs under store review (is_under_reviewed in every request); stored, off unless set. */
object ReviewStatus {

    private const val KEY_UNDER_REVIEW = "sp_key_common_is_under_reviewed"

    fun isReviewEnabled(): Boolean = PrefUtil.getBoolean(KEY_UNDER_REVIEW, false)
}
