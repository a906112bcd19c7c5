/*
 * Creates a new MoreInspirationAdapter on every call, so each caller gets its own adapter
 * instance.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.adapter.MoreInspirationAdapter

object MoreInspirationAdapterProvider: () -> MoreInspirationAdapter {
    override fun invoke(): MoreInspirationAdapter {
        return MoreInspirationAdapter()
    }
}
