/*
 * Supplies the CreationExtras used to create an activity-scoped ViewModel, preferring the caller's
 * extras producer.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras as dalvalia_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$activityViewModels$default$2`(
    private val extrasProducer: (() -> dalvalia_2)?,
    private val `$this_activityViewModels`: Fragment,
) : Lambda<dalvalia_2>(0), Function0<dalvalia_2> {
    override fun invoke(): dalvalia_2 {
        // With no producer, or one that returns null, this reads the host activity's default
        // extras; requireActivity throws when the fragment is not attached.
        return extrasProducer?.invoke() ?: `$this_activityViewModels`.requireActivity().defaultViewModelCreationExtras
    }

}
