/*
 * Returns the ViewModelStore of an owner held in a Lazy; the first invoke creates that owner.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
