package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.dialog.showWords
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import com.alvaza.editor.maker.module.aiart.dialog.AiArtGenerateDialog
import com.alvaza.editor.maker.module.aiart.dialog.SensitiveWordsDialog
import kotlinx.coroutines.flow.FlowCollector

private class SensitiveWordsCollector(private val fragment: AiArtResultFragment) :
    FlowCollector<List<String>> {
    /**
     * Empty lists are ignored, so no dialog appears when nothing was flagged.
     */
    override suspend fun emit(value: List<String>) {
        if (value.isNotEmpty()) {
            val dialog = fragment.childFragmentManager
                .findFragmentByTag(AiArtGenerateDialog::class.simpleName) as? AiArtGenerateDialog
            if (dialog != null) {
                dialog.showWords(value)
            } else {
                val dialog = SensitiveWordsDialog.newInstance(value.joinToString())
                dialog.show(fragment.childFragmentManager, null)
                // The words are shown again on the fragment only after the warning dialog is
                // destroyed, not while it is visible.
                dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        fragment.showSensitiveWords(value)
                    }
                })
            }

        }
    }
}

/** The result screen's flagged words of a re-edited prompt: the re-edit dialog, or the words dialog, shows them. */
internal suspend fun AiArtResultFragment.collectSensitiveWords() {
    // The words come while the screen waits in the back stack: they show once it is back in front.
    aiArtViewModel.sensitiveWordsFlow.collect { lifecycle.withResumed { }; SensitiveWordsCollector(this).emit(it) }
}
