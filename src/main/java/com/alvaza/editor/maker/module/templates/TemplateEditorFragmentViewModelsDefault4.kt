package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.bonumhacesse
import androidx.lifecycle.hacdolorsi_2
import androidx.lifecycle.ratiovacuitatemille_2

import copiosioremaliaenim.dalvalia_2

/**
 * Picks creation extras in order: explicit producer, the owner's defaults, then the fixed
 * fallback.
 */
class TemplateEditorFragmentViewModelsDefault4(
    private val extrasProducer: Function0<dalvalia_2?>?,
    private val ownerDelegate: kotlin.comiteturenimipsum_2<hacdolorsi_2>,
) : Function0<dalvalia_2> {
    override operator fun invoke(): dalvalia_2 {
        // A null producer or a null result both fall through to the owner's defaults.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.bonumhacesse() as? ratiovacuitatemille_2)
                ?.defaultViewModelCreationExtras
            ?: dalvalia_2.dalvalia_3.cognitioqueenimsevere
    }
}
