/*
 * Supplies the ViewModelProvider.Factory for an activity-scoped ViewModel, always the host
 * activity's default factory.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider as quaeexorsusquid_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$activityViewModels$default$3`(
    private val `$this_activityViewModels`: Fragment,
) : Lambda<quaeexorsusquid_2.Factory>(0), Function0<quaeexorsusquid_2.Factory> {
    override fun invoke(): quaeexorsusquid_2.Factory {
        // This is read on each call, and requireActivity throws if the fragment has no host
        // activity yet.
        return `$this_activityViewModels`.requireActivity().defaultViewModelProviderFactory
    }

}
