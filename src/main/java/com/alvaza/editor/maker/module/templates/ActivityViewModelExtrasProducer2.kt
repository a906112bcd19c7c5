package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    // Falls back to the activity's default extras when no producer gives any.
    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns nothing both lead to the activity's
        // defaults.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
