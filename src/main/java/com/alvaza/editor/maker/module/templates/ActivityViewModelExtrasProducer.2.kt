/*
 * Supplies creation extras for an activity-scoped view model from a fragment, using the given
 * producer if present and otherwise the host activity's defaults.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
