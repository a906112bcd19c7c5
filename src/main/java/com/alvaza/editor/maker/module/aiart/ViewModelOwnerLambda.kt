/*
 * Turns an untyped owner producer into one typed as ViewModelStoreOwner.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // A null or non-owner result makes this cast throw.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
