/*
 * Produces CreationExtras with fallbacks: a non-null result from the optional producer wins, then
 * the owner's default creation extras if it has defaults, and finally CreationExtras.Empty.
 */
package com.alvaza.editor.maker.module.templates

import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ratiovacuitatemille_2

import androidx.lifecycle.viewmodel.CreationExtras as dalvalia_2

class TemplateEditorFragmentViewModelsDefault4(
    private val extrasProducer: Function0<dalvalia_2?>?,
    private val ownerDelegate: Lazy<hacdolorsi_2>,
) : Function0<dalvalia_2> {
    override operator fun invoke(): dalvalia_2 {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? ratiovacuitatemille_2)
                ?.defaultViewModelCreationExtras
            ?: dalvalia_2.Empty
    }
}
