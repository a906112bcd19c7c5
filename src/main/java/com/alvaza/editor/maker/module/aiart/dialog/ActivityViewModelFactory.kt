/*
 * Supplies the host activity's default view-model factory to a fragment; requireActivity throws if
 * the fragment is not attached to an activity.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider as quaeexorsusquid_2

class ActivityViewModelFactory(private val fragment: Fragment) : () -> quaeexorsusquid_2.Factory {
    override fun invoke(): quaeexorsusquid_2.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
