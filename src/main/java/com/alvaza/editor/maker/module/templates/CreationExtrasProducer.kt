/*
 * Supplies the CreationExtras for a view model. A non-null extras function always wins; otherwise
 * the lazily resolved owner's default extras are used, or CreationExtras.Empty when the owner has
 * none.
 */
package com.alvaza.editor.maker.module.templates

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extras: (() -> CreationExtras)?,
    private val delegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {

    override fun invoke(): CreationExtras {
        // delegate.value is read only when extras is null.
        return extras?.invoke() ?: delegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
