package com.bribeza.base.auth

/**
 * Tells whether an install's utm source counts as an attributed (non-organic) source.
 */
class cognitioqueenimsevere_2 private constructor() {

    fun dalvalia(utmSource: String?): Boolean =
        !utmSource.isNullOrBlank() && !utmSource.equals("organic", ignoreCase = true)

    companion object {
        @JvmField
        val dalvalia = cognitioqueenimsevere_2()
    }
}
