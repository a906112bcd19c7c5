/*
 * Prompt action that holds a word and the index it was deleted from.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

class DeletePromptAction(val index: Int, val word: String) : PromptAction() {
    override fun toString(): String = "DeletePromptAction(index=$index, word=$word)"
}
