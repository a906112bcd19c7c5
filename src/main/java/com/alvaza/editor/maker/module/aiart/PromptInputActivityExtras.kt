/*
 * Supplies view model CreationExtras on demand: the given producer is used when present, otherwise
 * the activity's default extras, so a null producer is allowed.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PromptInputActivityExtras(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
