/*
 * Supplies a ViewModelProvider.Factory as a function object for wherever a factory lambda is
 * expected, falling back to the fragment's own factory.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AiArtGeneratingFragmentDefaultFactory(
    private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here runs the Lazy's initializer, so the owner is resolved only once a
        // factory is requested.
        val owner = ownerDelegate.value

        // Uses the owner's factory when it provides one, otherwise the fragment's
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
