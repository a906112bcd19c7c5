/*
 * Adds the same ripple-on-press behavior to ImageFilterView and holds the rippleDrawable helper
 * that both ripple widgets call from init. Each widget keeps any foreground it got from XML.
 */
package com.alvaza.editor.maker.base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.utils.widget.ImageFilterView

/** An ImageFilterView that shows the theme's ripple over itself when pressed. */
class RippleImageFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageFilterView(context, attrs, defStyleAttr) {
    init {
        if (foreground == null) foreground = rippleDrawable(context)
    }
}

/** The theme's press ripple (selectableItemBackground), or null if it has none. */
internal fun rippleDrawable(context: Context) = TypedValue().let {
    // Passing true resolves the attribute through references down to a drawable resource id, which
    // getDrawable then loads with the context's theme.
    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)) {
        context.getDrawable(it.resourceId)
    } else {
        null
    }
}
