/*
 * Returns the host activity's view-model store, giving activity-wide view-model scope.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer2(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Fails if the fragment has no activity yet.
        return fragment.requireActivity().viewModelStore
    }
}
