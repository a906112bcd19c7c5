/*
 * Supplies the host activity's default view model factory, so created view models use the
 * activity's factory.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolved on each invoke, so the fragment must be attached when called.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
