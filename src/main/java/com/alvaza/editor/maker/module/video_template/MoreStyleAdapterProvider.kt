/*
 * Creates a new MoreStyleAdapter on every call, so each caller gets its own instance.
 */
package com.alvaza.editor.maker.module.video_template

import com.alvaza.editor.maker.module.templates.adapter.MoreStyleAdapter

internal object MoreStyleAdapterProvider : Function0<MoreStyleAdapter> {
    override fun invoke(): MoreStyleAdapter = MoreStyleAdapter()
}
