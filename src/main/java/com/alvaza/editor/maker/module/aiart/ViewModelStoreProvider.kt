/*
 * Exposes the activity's ViewModelStore as a function, read on each call rather than captured
 * once.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 提供 Activity 的 ViewModelStore
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
