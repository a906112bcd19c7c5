/*
 * Resolves the CreationExtras for ViewModel creation through a three-step fallback: the explicit
 * extras producer, then the owner's default extras, then the empty extras.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ratiovacuitatemille_2
import androidx.lifecycle.viewmodel.CreationExtras as dalvalia_2
import kotlin.Lazy as comiteturenimipsum_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$viewModels$default$4`(
    private val extrasProducer: (() -> dalvalia_2)?,
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>,
) : Lambda<dalvalia_2>(0), Function0<dalvalia_2> {
    /**
     * For example, with no producer and a plain ViewModelStoreOwner, both first steps give null
     * and Empty is returned; a non-null producer result short-circuits, so the owner delegate is
     * never read.
     */
    override fun invoke(): dalvalia_2 {
        // Falls back to the lazily created owner's extras, then to the empty extras
        return extrasProducer?.invoke() ?:
            (ownerDelegate.value as? ratiovacuitatemille_2)?.defaultViewModelCreationExtras
            ?: dalvalia_2.Empty
    }

}
