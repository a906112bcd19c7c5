/*
 * An overlay that dims a whole window and cuts a hole over one target view, with an optional guide
 * view laid on top. Configure it with the setters, then call show. show attaches the overlay to
 * the decor view of the dialog's window, or of the activity's window. hide detaches it and drops
 * its children. The hole is drawn in onDraw with a CLEAR paint in a software layer, placed from
 * on-screen coordinates each time the view draws. Touches reach the click listener only after
 * setClickInfo has been called.
 */
package com.alvaza.editor.maker.view

import android.annotation.SuppressLint
import android.app.Activity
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
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * A guide over the whole window: the background is dimmed except a hole over the target view, and
 * the custom guide view is shown on top. Taps anywhere reach the click listener with their event.
 */
@SuppressLint("ViewConstructor")
class GuideView(context: Context?) : FrameLayout(context!!) {

    enum class MyShape { CIRCULAR, ELLIPSE, RECTANGULAR }

    enum class Direction { LEFT, TOP, RIGHT, BOTTOM }

    private var targetView: View? = null
    private var customGuideView: View? = null
    private var shape = MyShape.RECTANGULAR
    private var direction = Direction.TOP
    /**
     * Corner radius in pixels for the rectangular hole. When drawn, it is capped at half the
     * hole's height.
     */
    private var radius = 0
    /**
     * This only matters for ELLIPSE and RECTANGULAR; while it is false, those shapes are drawn as
     * a circle.
     */
    private var contain = false
    private var onClick: ((MotionEvent) -> Unit)? = null
    /**
     * CLEAR erases the dimmed pixels under the shape, and that is what makes the hole.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    @set:JvmName("assignBgColor")
    var bgColor: Int = Color.argb(191, 0, 0, 0)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Set only by the DialogFragment constructor. Otherwise show uses the window of the context,
     * if that context is an Activity.
     */
    private var window: Window? = null

    /** A guide over a dialog's window. */
    constructor(dialog: DialogFragment) : this(dialog.requireContext()) {
        // dialog.dialog is null until the DialogFragment has created its dialog. A null here makes
        // show fall back to the context's window.
        window = dialog.dialog?.window
    }

    init {
        // A FrameLayout skips onDraw by default; this turns drawing on.
        setWillNotDraw(false)
        // Draws into an offscreen software layer, so CLEAR erases only this view's own dimming
        // instead of leaving a black patch.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setTargetView(view: View) {
        targetView = view
    }

    fun setCustomGuideView(view: View) {
        customGuideView = view
    }

    fun setShape(shape: MyShape) {
        this.shape = shape
    }

    fun setRadiusOne(radius: Int) {
        this.radius = radius
    }

    /** The text guide is not shown when a custom guide view is set. */
    fun setTextGuideView(view: View) {
        // This only fills an empty slot. A later setCustomGuideView still replaces it.
        if (customGuideView == null) customGuideView = view
    }

    fun setDirection(direction: Direction) {
        this.direction = direction
    }

    /** Whether the hole keeps the target's whole bounds (true) or only its inner circle. */
    fun setContain(contain: Boolean) {
        this.contain = contain
    }

    fun setOnclickListener(listener: (MotionEvent) -> Unit) {
        onClick = listener
    }

    fun setBgColor(color: Int) {
        bgColor = color
    }

    /** Taps on the guide go to the click listener and no further. */
    @SuppressLint("ClickableViewAccessibility")
    fun setClickInfo() {
        isClickable = true
        // Returning true consumes every touch, so nothing under the overlay receives it. The
        // listener runs on ACTION_UP only.
        setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) onClick?.invoke(event)
            true
        }
    }

    fun show() {
        // Returns quietly when there is neither a dialog window nor an Activity context.
        val decor = (window ?: (context as? Activity)?.window)?.decorView as? ViewGroup ?: return
        // A second show while already attached is ignored.
        if (parent != null) return
        customGuideView?.let { guide ->
            (guide.parent as? ViewGroup)?.removeView(guide)
            addView(guide, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // Added last, so the overlay draws above the window's content.
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
        // The guide view is removed too, and show adds it again next time.
        removeAllViews()
    }

    override fun onDraw(canvas: Canvas) {
        // The whole view is dimmed first, and the hole is cut out of that below.
        canvas.drawColor(bgColor)
        val target = targetView ?: return
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        val own = IntArray(2)
        getLocationOnScreen(own)
        // The target's bounds in this view's coordinates: its screen position minus this view's
        // own screen position.
        val rect = RectF(
            (location[0] - own[0]).toFloat(), (location[1] - own[1]).toFloat(),
            (location[0] - own[0] + target.width).toFloat(), (location[1] - own[1] + target.height).toFloat()
        )
        when {
            // CIRCULAR, or any shape while contain is false, gives a circle centred on the target
            // with the shorter side as its diameter. For example, a 200x80 target gives a radius
            // of 40.
            shape == MyShape.CIRCULAR || !contain ->
                canvas.drawCircle(rect.centerX(), rect.centerY(), minOf(rect.width(), rect.height()) / 2, paint)
            shape == MyShape.ELLIPSE -> canvas.drawOval(rect, paint)
            else -> {
                // For example, radius 50 on a 200x80 hole is capped to 40, which makes the ends
                // fully round.
                val r = minOf(radius.toFloat(), rect.height() / 2)
                canvas.drawRoundRect(rect, r, r, paint)
            }
        }
    }
}
