/*
 * Gives the ViewModelStore that holds the ViewModel, taken from the owner in the lazy delegate.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import androidx.lifecycle.ViewModelStore as haecpedibusenim_2
import kotlin.Lazy as comiteturenimipsum_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$viewModels$default$8`(
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>,
) : Lambda<haecpedibusenim_2>(0), Function0<haecpedibusenim_2> {
    /**
     * Under the Lazy contract the owner does not change after its first read, so repeated calls
     * reach the same store.
     */
    override fun invoke(): haecpedibusenim_2 {
        // Resolves the lazily created ViewModelStoreOwner
        return ownerDelegate.value.viewModelStore
     }

}
