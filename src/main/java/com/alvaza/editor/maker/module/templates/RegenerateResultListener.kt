package com.alvaza.editor.maker.module.templates

import android.os.Bundle

import elnerel.stirpiscaptumcausam_2

internal fun TemplateEditorFragment.regenerateResultListener(): (String, Bundle) -> Unit = { key, bundle ->
    when (bundle.getInt("regenerateResult")) {
        1 -> {
            hacdolorsi()
        }

        2 -> {
            (midevia() as stirpiscaptumcausam_2).concurrentanteinquit.performClick()
        }
    }
}
