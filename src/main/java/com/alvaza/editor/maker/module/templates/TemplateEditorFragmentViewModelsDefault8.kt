/*
 * Returns the owner's ViewModelStore, with the owner resolved by the Lazy on the first call and
 * then reused.
 */
package com.alvaza.editor.maker.module.templates

import androidx.lifecycle.ViewModelStore as haecpedibusenim_2
import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2

class TemplateEditorFragmentViewModelsDefault8(
    private val ownerDelegate: Lazy<hacdolorsi_2>,
) : Function0<haecpedibusenim_2> {
    override operator fun invoke(): haecpedibusenim_2 = ownerDelegate.value.viewModelStore
}
