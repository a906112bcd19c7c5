package com.alvaza.editor.maker.module.aiart.viewmodel

/**
 * Sealed, so every subclass sits in this package and module, and a when over actions can be
 * exhaustive.
 */
sealed class PromptAction

/** The names the prompt editor's undo and redo use for the two actions. */
typealias AddPrompt = AddPromptAction
typealias RemovePrompt = DeletePromptAction

/** A word of the prompt, as the editors' lists hold it (chosen, or suggested for undo/redo). */
typealias PromptItem = String
typealias PromptSuggestion = String
