/*
 * Applies the view model's current item to the fragment, unless there is no item or it is already
 * applied.
 */
package com.alvaza.editor.maker.module.templates

private fun initListener7(fragment: TemplateEditorFragment) {
    val item = fragment.viewModel.currentItem() ?: return
    if (item.isApplied()) {
        return
    }
    fragment.applyItem(item)
}
