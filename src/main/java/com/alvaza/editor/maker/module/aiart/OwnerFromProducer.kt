/*
 * Forwards to the wrapped owner producer, calling it again on each invocation without caching its
 * result.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.lifecycle.ViewModelStoreOwner

class OwnerFromProducer(private val ownerProducer: () -> ViewModelStoreOwner):
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
       return ownerProducer.invoke()
    }
}
