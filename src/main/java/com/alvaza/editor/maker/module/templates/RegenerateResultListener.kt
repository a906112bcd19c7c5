/*
 * Maps "regenerateResult" to 1 = regenerate and 2 = click reedit. Any other value, including an
 * absent key (0), is ignored.
 */
package com.alvaza.editor.maker.module.templates

import android.os.Bundle


internal fun TemplateEditorFragment.regenerateResultListener(): (String, Bundle) -> Unit = { key, bundle ->
    when (bundle.getInt("regenerateResult")) {
        1 -> {
            regenerate()
        }

        2 -> {
            binding.reedit.performClick()
        }
    }
}
