package com.alvaza.editor.maker.module.video_template

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.hacdolorsi_2
import androidx.lifecycle.ratiovacuitatemille_2
import copiosioremaliaenim.dalvalia_2
import kotlin.comiteturenimipsum_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$viewModels$default$4`(
    private val extrasProducer: (() -> dalvalia_2)?,
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>,
) : Lambda<dalvalia_2>(0), Function0<dalvalia_2> {
    /**
     * Order matters: a non-null extrasProducer overrides the owner's extras. The owner is resolved
     * only when extrasProducer itself is null, since invoke returns non-null.
     */
    override fun invoke(): dalvalia_2 {
        // Falls back to the lazily created owner's extras, then to the empty extras
        return extrasProducer?.invoke() ?:
            (FragmentViewModelLazyKt.dalvalia(ownerDelegate) as? ratiovacuitatemille_2)?.defaultViewModelCreationExtras
            ?: dalvalia_2.dalvalia_3.cognitioqueenimsevere
    }

}
