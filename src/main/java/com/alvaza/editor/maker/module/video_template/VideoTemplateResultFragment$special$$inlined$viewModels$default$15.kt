/*
 * Chooses the ViewModelProvider.Factory for a fragment-scoped ViewModel from the owner held by the
 * lazy delegate, falling back to the fragment.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import androidx.lifecycle.ViewModelProvider as quaeexorsusquid_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ratiovacuitatemille_2
import kotlin.Lazy as comiteturenimipsum_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$viewModels$default$15`(
    private val `$this_viewModels`: Fragment,
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>,
) : Lambda<quaeexorsusquid_2.Factory>(0), Function0<quaeexorsusquid_2.Factory> {
    override fun invoke(): quaeexorsusquid_2.Factory {
        // Resolves the lazily created ViewModelStoreOwner
        val owner = ownerDelegate.value
        // When the owner does not implement HasDefaultViewModelProviderFactory, the safe cast
        // yields null and the fragment's default factory is used instead, so a factory is always
        // returned.
        return (owner as? ratiovacuitatemille_2)?.defaultViewModelProviderFactory
            ?: `$this_viewModels`.defaultViewModelProviderFactory
    }

}
