/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup. It takes the lazily resolved
 * owner's default factory when the owner has one, else the fragment's own default factory.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import androidx.lifecycle.ViewModelProvider as quaeexorsusquid_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ratiovacuitatemille_2
import kotlin.Lazy as comiteturenimipsum_2

class AiArtGenerateDialogFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>
) : () -> quaeexorsusquid_2.Factory {

    override fun invoke(): quaeexorsusquid_2.Factory {
        // Reading value resolves the owner on the first call.
        val owner = ownerDelegate.value
        return if (owner is ratiovacuitatemille_2) {
            // The fragment's factory also covers a null factory from the owner, so a factory is
            // returned in every case.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
