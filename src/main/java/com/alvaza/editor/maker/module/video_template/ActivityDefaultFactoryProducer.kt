/*
 * Hands out the activity's default ViewModel factory, read each time it is invoked rather than
 * captured at construction.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
