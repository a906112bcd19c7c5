/*
 * Delegates to the given owner producer on every call, so whichever owner it returns at that
 * moment is used.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.lifecycle.ViewModelStoreOwner

class OwnerFromProducer2(private val ownerProducer: () -> ViewModelStoreOwner):
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
