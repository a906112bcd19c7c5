package com.alvaza.editor.maker.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * Scrolls its content left without end while attached. The content holds the same pictures twice
 * in a row, so on reaching the second copy it jumps back to the start unseen.
 */
class InfiniteHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    private val step = object : Runnable {
        override fun run() {
            val content = getChildAt(0)
            if (content != null && content.width > width) {
                if (scrollX >= content.width / 2) scrollTo(0, 0) else scrollBy(SPEED, 0)
            }
            postOnAnimation(this)
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postOnAnimation(step)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SPEED = 2
    }
}
