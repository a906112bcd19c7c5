/*
 * Returns the host activity's ViewModelStore, so view models live as long as the activity.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The fragment must be attached here, or requireActivity throws.
        return fragment.requireActivity().viewModelStore
    }
}
