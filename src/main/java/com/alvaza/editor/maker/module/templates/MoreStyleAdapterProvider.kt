/*
 * Creates a new MoreStyleAdapter on each invocation; the provider is a single shared object, but
 * each caller gets its own adapter.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.module.templates.adapter.MoreStyleAdapter as TemplateMorePopAdapter
import kotlin.jvm.internal.Lambda

internal object MoreStyleAdapterProvider : Lambda<TemplateMorePopAdapter>(0), () -> TemplateMorePopAdapter {

    override fun invoke(): TemplateMorePopAdapter {
        return TemplateMorePopAdapter()
    }

}
