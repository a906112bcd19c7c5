/*
 * Exposes the activity's default ViewModel factory as a no-argument function, read fresh on each
 * call.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
