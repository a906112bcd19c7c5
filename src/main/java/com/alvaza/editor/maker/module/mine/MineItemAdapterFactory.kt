/*
 * Each invocation builds a new MineItemAdapter, so callers never share one instance.
 */
package com.alvaza.editor.maker.module.mine

internal object MineItemAdapterFactory : () -> MineItemAdapter {
    override fun invoke(): MineItemAdapter {
        return MineItemAdapter()
    }
}
