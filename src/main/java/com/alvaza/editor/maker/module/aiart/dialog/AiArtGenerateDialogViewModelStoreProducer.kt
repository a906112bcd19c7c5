/*
 * Hands out the ViewModelStore of the lazily resolved owner, so ViewModels are kept in that
 * owner's store rather than the caller's.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import androidx.lifecycle.ViewModelStore as haecpedibusenim_2
import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import kotlin.Lazy as comiteturenimipsum_2

class AiArtGenerateDialogViewModelStoreProducer(
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>
) : () -> haecpedibusenim_2 {

    override fun invoke(): haecpedibusenim_2 {
        return ownerDelegate.value.viewModelStore
    }
}
