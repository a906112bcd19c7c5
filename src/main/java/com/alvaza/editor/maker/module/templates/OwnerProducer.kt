/*
 * Wraps an owner-supplying lambda; each invoke reruns it, and no owner is cached.
 */
package com.alvaza.editor.maker.module.templates

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,

    ) : (() -> ViewModelStoreOwner) {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
