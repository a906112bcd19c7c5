package com.alvaza.editor.maker.module.aiart.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.bonumhacesse
import androidx.lifecycle.hacdolorsi_2
import androidx.lifecycle.quaeexorsusquid_2
import androidx.lifecycle.ratiovacuitatemille_2
import kotlin.comiteturenimipsum_2

class AiArtGenerateDialogFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: comiteturenimipsum_2<hacdolorsi_2>
) : () -> quaeexorsusquid_2.cognitioqueenimsevere_2 {

    /**
     * The owner's own default factory is preferred; the fragment's factory is used when the owner
     * lacks one or returns null.
     */
    override fun invoke(): quaeexorsusquid_2.cognitioqueenimsevere_2 {
        val owner = bonumhacesse(ownerDelegate)
        return if (owner is ratiovacuitatemille_2) {
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
