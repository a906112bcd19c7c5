/*
 * Passes the reward inspiration list to disserendietiamsia under its own fixed key and returns
 * that call's Boolean.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

suspend fun setInspirationsReward2(list: List<AiArtInspiration>): Boolean =
    milaro.comiteturenimipsum_2.disserendietiamsia(
        "file_key__inspirations_reward",
        list
    )
