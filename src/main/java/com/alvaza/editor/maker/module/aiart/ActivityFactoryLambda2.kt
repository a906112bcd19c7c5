/*
 * Returns the host activity's default ViewModelProvider.Factory on each call instead of the
 * fragment's own factory.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda2(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
