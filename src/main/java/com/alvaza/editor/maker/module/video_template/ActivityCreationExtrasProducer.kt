/*
 * Supplies the CreationExtras used to create a ViewModel, preferring the given producer and
 * falling back to the activity's defaults.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fallback applies both when no producer was given and when it returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
