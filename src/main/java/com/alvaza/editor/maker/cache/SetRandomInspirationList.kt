/*
 * Passes the random inspiration list to disserendietiamsia under a key separate from the guide and
 * reward lists.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

suspend fun setRandomInspirationList2(list: List<AiArtInspiration>): Boolean =
    milaro.comiteturenimipsum_2.disserendietiamsia("file_key_random_inspirations", list)
