/*
 * All three setters go through setWeight, which replaces the view's typeface with the default
 * family at weight 400, 500 or 700, never italic. Any font set in XML is lost. The textViewStyle
 * default lets the view take the theme's TextView style.
 */
package com.alvaza.editor.maker.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view: a TextView whose weight the tabs switch between normal, middle and bold. */
open class YoloTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setNormalWeight() = setWeight(400)

    fun setMiddleWeight() = setWeight(500)

    fun setBoldWeight() = setWeight(700)

    private fun setWeight(weight: Int) {
        typeface = Typeface.create(Typeface.DEFAULT, weight, false)
    }
}
