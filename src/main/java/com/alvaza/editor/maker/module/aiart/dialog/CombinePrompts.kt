/*
 * Joins the current prompt with an inspiration's prompt.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

/** 合并提示词工具函数 */
internal fun combinePrompts(
    current: String,
    insp: AiArtInspiration,
): String? {
    // "cat" plus "sunset" gives "cat, sunset"; a blank side yields the other alone, possibly null.
    return when {
        current.isBlank() -> insp.prompt
        insp.prompt.isNullOrBlank() -> current
        else -> "$current, ${insp.prompt}"
    }
}
