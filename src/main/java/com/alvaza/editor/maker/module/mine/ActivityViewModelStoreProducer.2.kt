/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared by that
 * activity's fragments.
 */
package com.alvaza.editor.maker.module.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
