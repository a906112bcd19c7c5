/*
 * Returns the view model store of the lazily resolved owner, which is resolved on the first invoke
 * and reused after that.
 */
package com.alvaza.editor.maker.module.templates

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val delegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        return delegate.value.viewModelStore
    }
}
