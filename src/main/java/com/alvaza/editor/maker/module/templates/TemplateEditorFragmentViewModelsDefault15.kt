/*
 * Gives the ViewModelProvider factory: the lazily resolved owner's default factory if it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import androidx.lifecycle.ViewModelProvider as quaeexorsusquid_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ratiovacuitatemille_2

class TemplateEditorFragmentViewModelsDefault15(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<hacdolorsi_2>,
) : Function0<quaeexorsusquid_2.Factory> {
    override operator fun invoke(): quaeexorsusquid_2.Factory {
        // The owner Lazy is forced here, on first invocation, rather than when this object is
        // built.
        val owner = ownerDelegate.value
        return (owner as? ratiovacuitatemille_2)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
