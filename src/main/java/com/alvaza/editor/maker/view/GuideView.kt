package com.alvaza.editor.maker.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A full-screen overlay over the activity that dims everything but a hole around the target view
 * and shows a custom guide layout; a touch goes to the click listener.
 */
@SuppressLint("ViewConstructor")
class GuideView(context: Context?) : FrameLayout(context!!) {
    enum class MyShape { CIRCULAR, RECTANGULAR }
    enum class Direction { LEFT, TOP, RIGHT, BOTTOM }

    private var target: View? = null
    private var shape = MyShape.RECTANGULAR
    private var radius = 0
    private var contain = false
    private var direction = Direction.BOTTOM
    private var clickListener: ((MotionEvent) -> Unit)? = null
    var bgColor: Int = Color.parseColor("#BF000000")
    private val hole = RectF()
    private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setTargetView(view: View) { target = view }
    fun setCustomGuideView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view)
    }
    fun setShape(shape: MyShape) { this.shape = shape }
    fun setRadiusOne(radius: Int) { this.radius = radius }
    fun setTextGuideView(view: TextView) { }
    fun setDirection(direction: Direction) { this.direction = direction }
    fun setContain(contain: Boolean) { this.contain = contain }
    fun setOnclickListener(listener: (MotionEvent) -> Unit) { clickListener = listener }
    fun setClickInfo() { isClickable = true }

    fun show() {
        val decor = (context as? android.app.Activity)?.window?.decorView as? ViewGroup ?: return
        if (parent == null) decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        target?.let {
            val pos = IntArray(2)
            it.getLocationOnScreen(pos)
            val own = IntArray(2)
            getLocationOnScreen(own)
            hole.set((pos[0] - own[0]).toFloat(), (pos[1] - own[1]).toFloat(), (pos[0] - own[0] + it.width).toFloat(), (pos[1] - own[1] + it.height).toFloat())
            if (shape == MyShape.CIRCULAR) canvas.drawCircle(hole.centerX(), hole.centerY(), maxOf(hole.width(), hole.height()) / 2, clear)
            else canvas.drawRoundRect(hole, radius.toFloat(), radius.toFloat(), clear)
        }
        super.dispatchDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) clickListener?.invoke(event)
        return true
    }
}
