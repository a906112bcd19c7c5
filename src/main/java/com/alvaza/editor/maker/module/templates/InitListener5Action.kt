/*
 * Runs the fragment's onActionConfirmed when invoked, so it can serve as a no-argument callback.
 */
package com.alvaza.editor.maker.module.templates

import kotlin.jvm.internal.Lambda

internal class InitListener5Action(private val fragment: TemplateEditorFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.onActionConfirmed()
    }
}
