/*
 * On each invoke, returns the default view-model factory of the activity hosting the fragment.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer2(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws unless the fragment is currently attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
