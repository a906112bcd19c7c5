/*
 * Chooses a ViewModelProvider.Factory by resolving the lazy owner and using its default factory
 * when it offers one.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryFromOwner2(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    () ->ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // When the owner does not implement HasDefaultViewModelProviderFactory, the fragment's own
        // default factory is returned instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
