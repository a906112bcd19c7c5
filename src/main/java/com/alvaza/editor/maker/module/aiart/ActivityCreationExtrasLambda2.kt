/*
 * Builds CreationExtras for a view model shared with the fragment's host activity.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasLambda2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Uses the producer's non-null result first, otherwise the activity's defaults; it needs
        // an attached fragment.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
