/*
 * Forwards the guide inspiration list to disserendietiamsia under a key distinct from the plain
 * random inspiration list's key.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

suspend fun setGuideRandomInspirationList2(list: List<AiArtInspiration>): Boolean =
    milaro.comiteturenimipsum_2.disserendietiamsia("file_key_guide_random_inspirations", list)
