/*
 * Selects the style whose id comes back in a fragment result, ignoring a missing or blank id.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle

internal class StyleIdResultListener(private val fragment: AiArtFragment) : (String, Bundle) -> Unit {
  override fun invoke(requestKey: String, bundle: Bundle) {
    val styleId = bundle.getString("styleId", "")
    if (styleId.isNotBlank()) {
      fragment.selectStyle(styleId)
    }
  }
}
