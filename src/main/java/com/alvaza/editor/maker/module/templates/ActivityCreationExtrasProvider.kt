/*
 * Supplies the CreationExtras for a view model owned by an activity, reading them when invoked
 * rather than when built.
 */
package com.alvaza.editor.maker.module.templates

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * A null producer, or a producer that returns null, both fall back to the activity's default
     * extras.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
