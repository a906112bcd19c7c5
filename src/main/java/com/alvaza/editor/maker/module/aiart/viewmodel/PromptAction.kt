package com.alvaza.editor.maker.module.aiart.viewmodel

/**
 * Sealed, so every subclass sits in this package and module, and a when over actions can be
 * exhaustive.
 */
sealed class PromptAction

/** The names the prompt editor's undo and redo use for the two actions. */
typealias AddPrompt = AddPromptAction
typealias RemovePrompt = DeletePromptAction
