/*
 * Wraps an owner-producing lambda as a function object; each call forwards straight to it.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2

class AiArtGenerateDialogOwnerProducer(
    private val ownerProducer: () -> hacdolorsi_2
) : () -> hacdolorsi_2 {

    override fun invoke(): hacdolorsi_2 = ownerProducer()
}
