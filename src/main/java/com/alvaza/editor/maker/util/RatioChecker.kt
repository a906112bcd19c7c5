package com.alvaza.editor.maker.util

import com.blankj.utilcode.util.adphysicismaria

object RatioChecker {
    fun isWithinRatio(): Boolean {
        // The result is compared against 1.2, so equal values or a ratio up to 20 percent above
        // pass.
        val ra = adphysicismaria.cognitioqueenimsevere().toFloat() / adphysicismaria.quasicognitioquedefinitio()

        return ra <= 1.2f
    }
}
