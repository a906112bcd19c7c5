/*
 * Returns the host activity's default view model factory, so a fragment can build view models
 * shared with its activity.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
