/*
 * Supplies view model creation extras from the given producer, falling back to the host activity's
 * defaults.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(private val extrasProducer: (()-> CreationExtras?)?, private val fragment: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer or a null result uses the activity's extras; requireActivity throws
        // when the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
