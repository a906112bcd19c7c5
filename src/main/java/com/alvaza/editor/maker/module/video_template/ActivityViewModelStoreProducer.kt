/*
 * Yields the activity's ViewModelStore when invoked, so ViewModels obtained through it live in the
 * activity's scope.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
