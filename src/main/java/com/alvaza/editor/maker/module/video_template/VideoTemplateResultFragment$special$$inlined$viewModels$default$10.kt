/*
 * Chooses the ViewModelProvider.Factory for a fragment-scoped ViewModel, using the owner held by
 * the lazy delegate, with the fragment as the fallback.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import androidx.lifecycle.ViewModelProvider as quaeexorsusquid_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ratiovacuitatemille_2
import kotlin.Lazy as comiteturenimipsum_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$viewModels$default$10`(
    private val `$this_viewModels`: Fragment,
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>,
) : Lambda<quaeexorsusquid_2.Factory>(0), Function0<quaeexorsusquid_2.Factory> {
    override fun invoke(): quaeexorsusquid_2.Factory {
        // Resolves the lazily created ViewModelStoreOwner
        val owner = ownerDelegate.value
        // The safe cast gives null when the owner is a plain ViewModelStoreOwner without
        // HasDefaultViewModelProviderFactory, so the elvis falls through to the fragment's own
        // default factory.
        return (owner as? ratiovacuitatemille_2)?.defaultViewModelProviderFactory
            ?: `$this_viewModels`.defaultViewModelProviderFactory
    }

}
