/*
 * Calls handleHdPicture() only when "templatedResult" is true. An absent key reads as false.
 */
package com.alvaza.editor.maker.module.templates

import android.os.Bundle

internal fun TemplateEditorFragment.templateResultListener(): (String, Bundle) -> Unit = { key, bundle ->
    if (bundle.getBoolean("templatedResult")) {
        handleHdPicture()
    }
}
