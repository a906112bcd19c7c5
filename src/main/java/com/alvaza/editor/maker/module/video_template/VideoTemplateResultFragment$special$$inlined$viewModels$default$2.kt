/*
 * Forwards each call to the given owner producer and returns the ViewModelStoreOwner it yields,
 * caching nothing itself.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.lifecycle.ViewModelStoreOwner as hacdolorsi_2
import kotlin.jvm.internal.Lambda

class `VideoTemplateResultFragment$special$$inlined$viewModels$default$2`(
    private val ownerProducer: () -> hacdolorsi_2,
) : Lambda<hacdolorsi_2>(0), Function0<hacdolorsi_2> {
    override fun invoke(): hacdolorsi_2 {
        return ownerProducer.invoke()
    }

}
