/*
 * Prompt action that holds a word and the index it was added at.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

class AddPromptAction(val index: Int, val word: String) : PromptAction() {
    override fun toString(): String = "AddPromptAction(index=$index, word=$word)"
}
