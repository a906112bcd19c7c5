/*
 * The View constructor has already applied any foreground from XML or style when init runs, so the
 * theme ripple from rippleDrawable is only added when none was given.
 */
package com.alvaza.editor.maker.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout that shows the theme's ripple over its children when pressed. */
class RippleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        if (foreground == null) foreground = rippleDrawable(context)
    }
}
