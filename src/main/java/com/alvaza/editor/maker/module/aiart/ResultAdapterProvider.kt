/*
 * Builds a new ResultAdapter with argument 10 on every call, so no adapter is shared between
 * calls.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.adapter.ResultAdapter

object ResultAdapterProvider: () -> ResultAdapter {
    override fun invoke(): ResultAdapter {
        return ResultAdapter(10)
    }
}
