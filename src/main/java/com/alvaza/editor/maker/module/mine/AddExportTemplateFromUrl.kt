/*
 * Wraps a URL in an ExportedPicture of type 2 with hasTemplate set, then adds it to
 * ExportAiTemplateListLiveData's export templates.
 */
package com.alvaza.editor.maker.module.mine

import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import com.alvaza.editor.maker.data.model.ExportedPicture

internal suspend fun addExportTemplateFromUrl(url: String) {
    val template = ExportedPicture(
        type = 2,
        hasTemplate = true,
        url = url
    )
    ExportAiTemplateListLiveData.addExportTemplate(
        template
    )
}
