/*
 * Reads the ViewModelStore from a lazily resolved owner, which is created on the first call and
 * reused afterwards.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreFromOwner(private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
