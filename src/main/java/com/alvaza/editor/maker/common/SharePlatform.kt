/*
 * Lists share targets. OTHER stands for any target not named.
 */
package com.alvaza.editor.maker.common

enum class SharePlatform {
    TIKTOK,
    WHATSAPP,
    TWITTER,
    FACEBOOK,
    INSTAGRAM,
    OTHER,
}
