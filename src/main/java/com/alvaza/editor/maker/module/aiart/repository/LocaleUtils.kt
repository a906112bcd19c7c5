package com.alvaza.editor.maker.module.aiart.repository

import java.util.Locale

/** The device's region as the repository's content filters need it. */
object LocaleUtils {
    /** True when the device's locale names mainland China (CN). */
    fun isChinaMainland(): Boolean = Locale.getDefault().country.equals("CN", ignoreCase = true)
}
