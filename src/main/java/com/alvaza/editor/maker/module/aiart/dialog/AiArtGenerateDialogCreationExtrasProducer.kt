/*
 * Supplies the CreationExtras for a ViewModel lookup. A non-null result from the explicit producer
 * takes priority. Otherwise the lazily resolved owner's default extras are used when it offers
 * them.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ratiovacuitatemille_2
import androidx.lifecycle.viewmodel.CreationExtras as dalvalia_2
import kotlin.Lazy as comiteturenimipsum_2

class AiArtGenerateDialogCreationExtrasProducer(
    private val extrasProducer: (() -> dalvalia_2)?,
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>
) : () -> dalvalia_2 {

    override fun invoke(): dalvalia_2 {
        // A missing producer or a null result falls through. The owner is resolved from
        // ownerDelegate only after this, so supplied extras never touch it.
        extrasProducer?.invoke()?.let { return it }

        val owner = ownerDelegate.value
        return if (owner is ratiovacuitatemille_2) {
            // Empty is the fallback both for null defaults and for owners without a default
            // factory.
            owner.defaultViewModelCreationExtras ?: dalvalia_2.Empty
        } else {
            dalvalia_2.Empty
        }
    }
}
