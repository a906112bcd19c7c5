/*
 * One question-and-answer pair, each field empty when its key is absent.
 */
package com.alvaza.editor.maker.base.cloud

import java.io.Serializable

data class Faq(
    val question: String = "",
    val answer: String = "",
) : Serializable
