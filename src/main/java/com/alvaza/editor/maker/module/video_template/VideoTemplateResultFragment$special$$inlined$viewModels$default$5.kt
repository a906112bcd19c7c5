package com.alvaza.editor.maker.module.video_template

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.hacdolorsi_2
import androidx.lifecycle.quaeexorsusquid_2
import androidx.lifecycle.ratiovacuitatemille_2
import kotlin.comiteturenimipsum_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$viewModels$default$5`(
    private val `$this_viewModels`: Fragment,
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>,
) : Lambda<quaeexorsusquid_2.cognitioqueenimsevere_2>(0), Function0<quaeexorsusquid_2.cognitioqueenimsevere_2> {
    override fun invoke(): quaeexorsusquid_2.cognitioqueenimsevere_2 {
        // Resolves the lazily created ViewModelStoreOwner
        val owner = FragmentViewModelLazyKt.dalvalia(ownerDelegate)
        // A resolved owner that is not a ratiovacuitatemille_2 makes the safe cast null, so this
        // fragment's default provider factory is returned instead.
        return (owner as? ratiovacuitatemille_2)?.defaultViewModelProviderFactory
            ?: `$this_viewModels`.defaultViewModelProviderFactory
    }

}
