/*
 * Flow collector that writes each emitted prompt string straight into the dialog's prompt field.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听文字提示变化
 */
internal class PromptTextCollector(private val dialog: AiArtGenerateDialog) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        dialog.binding.promptEdit.setText(value)
    }

}
