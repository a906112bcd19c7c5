package com.alvaza.editor.maker.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout that tells a callback of every touch-down on it or its children. */
class TouchConstraintlayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var onDispatchTouchDown: (() -> Unit)? = null

    fun setOnDispatchTouchDownCallback(callback: () -> Unit) {
        onDispatchTouchDown = callback
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) onDispatchTouchDown?.invoke()
        return super.dispatchTouchEvent(ev)
    }
}
