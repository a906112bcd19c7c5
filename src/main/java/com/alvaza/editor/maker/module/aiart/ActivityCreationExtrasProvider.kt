/*
 * Supplies CreationExtras for a view model, preferring the given producer over the host activity's
 * defaults.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: (() ->CreationExtras)?, private val fragment: Fragment):
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity fallback is used only when no producer was given, and requireActivity
        // throws if the fragment is detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
