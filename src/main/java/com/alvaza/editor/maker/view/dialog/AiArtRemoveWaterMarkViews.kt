package com.alvaza.editor.maker.view.dialog

import elnerel.cumantesi_2

/* The watermark dialog's views (dialog_ai_art_remove_watermark) under the names it uses. */

internal fun AiArtRemoveWaterMarkDialog.binding(): cumantesi_2 = binding
internal val cumantesi_2.close get() = cognitioqueenimsevere
internal val cumantesi_2.purchase get() = quasicognitioquedefinitio
internal val cumantesi_2.remove get() = deregionesde
