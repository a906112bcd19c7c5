/*
 * Adapts a block to Function0; invoking runs the block once.
 */
package com.alvaza.editor.maker.module.templates

private class PermissionDialogAction(
    private val block: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        block()
    }
}
