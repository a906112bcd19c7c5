/*
 * Picks a default style after the style list loads successfully, only while no style is selected
 * yet, so a user's choice is kept.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import kotlinx.coroutines.flow.FlowCollector

internal class StyleCollector(private val dialog: AiArtGenerateDialog) : FlowCollector<Resource<List<AiArtStyle>>> {
    override suspend fun emit(value: Resource<List<AiArtStyle>>) {
        // Loading and error results are ignored, as is a success with null data.
        if (value.status == Status.SUCCESS) {
            value.data?.let { list ->
                if (dialog.viewModel.selectedStyle().value == null) {
                    // 如果定制风格的风格id不为空，则选中这个风格
                    val relationStyleId = dialog.inspiration?.relationStyleId
                    if (!relationStyleId.isNullOrBlank()) {
                        dialog.selectStyle(relationStyleId)
                    } else {
                        // Falls back to the first style in the list; an empty list leaves the
                        // selection unset.
                        if (list.isNotEmpty()) {
                            dialog.selectStyle(list.first().styleId)
                        }
                    }
                }
            }
        }
    }
}
