/*
 * Casts the result of the producer to ViewModelStoreOwner; any other type throws
 * ClassCastException.
 */
package com.alvaza.editor.maker.module.templates

import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2

class TemplateEditorFragmentViewModelsDefault7(
    private val ownerProducer: Function0<Any>,
) : Function0<hacdolorsi_2> {
    override operator fun invoke(): hacdolorsi_2 = ownerProducer() as hacdolorsi_2
}
