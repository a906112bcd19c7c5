/*
 * Hands out the host activity's view model store, so fragment view models share the activity's
 * lifetime.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
