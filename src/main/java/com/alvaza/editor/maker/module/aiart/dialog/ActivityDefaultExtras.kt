/*
 * Supplies view-model creation extras for a fragment: the given producer's result if it yields
 * one, otherwise the host activity's default extras.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import androidx.fragment.app.Fragment

import androidx.lifecycle.viewmodel.CreationExtras as dalvalia_2

class ActivityDefaultExtras(private val extrasProducer: (() -> dalvalia_2)?, private val fragment: Fragment) : () -> dalvalia_2 {
    override fun invoke(): dalvalia_2 {
        extrasProducer?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
