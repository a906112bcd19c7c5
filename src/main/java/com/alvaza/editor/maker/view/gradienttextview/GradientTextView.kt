package com.alvaza.editor.maker.view.gradienttextview

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.candycut.video.editor.R

/** A title whose text is painted with the app's pink-to-blue gradient, left to right. */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : YoloTextView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            context.getColor(R.color.color_FF4BFF), context.getColor(R.color.color_1DBFFF),
            Shader.TileMode.CLAMP
        )
    }
}
