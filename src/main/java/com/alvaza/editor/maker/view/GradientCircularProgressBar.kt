/*
 * Draws a ring progress indicator: a gradient arc that starts at 12 o'clock and sweeps clockwise
 * in proportion to progress out of 100, along with a translucent full ring. setProgress animates
 * from the shown value to the new one over 100 ms. A ValueAnimator stores each intermediate value
 * and triggers a redraw. onSizeChanged builds the drawing rectangle and the gradient shader from
 * the view's size.
 */
package com.alvaza.editor.maker.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat as bonumhacesse_2

import com.alvaza.editor.maker.util.esttesteregiones_2
import com.candycut.video.editor.R

class GradientCircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val strokeWidth = esttesteregiones_2.dalvalia(3)
    /**
     * In canvas angles −90 is the top of the circle, and angles grow clockwise.
     */
    private val startAngle = -90f
    private val maxProgress = 100
    private lateinit var progressPaint: Paint
    private lateinit var bgPaint: Paint
    private lateinit var rectF: RectF
    private lateinit var gradient: LinearGradient
    private var radius = 0

    private lateinit var animator: ValueAnimator
    private var currentProgress = 0

    fun getProgress(): Int = currentProgress

    /**
     * For example, progress 25 gives 360 × 0.25 = 90 degrees, a quarter of the ring.
     */
    private fun sweepAngle() = 360 * (currentProgress.toFloat() / maxProgress)

    init {
        setupPaints()
        this.createGradient()
        setupAnimator()
    }

    /**
     * Builds a two-colour diagonal gradient across the current bounds; only the gradient built in
     * onSizeChanged is attached to progressPaint.
     */
    private fun createGradient() {
        val startColor = bonumhacesse_2.getColor(context, R.color.color_1DBFFF)
        val endColor = bonumhacesse_2.getColor(context, R.color.color_FF4BFF)
        val colors = intArrayOf(startColor, endColor)
        val positions = floatArrayOf(0f, 1f)
        this.gradient = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
    }

    private fun setupPaints() {
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GradientCircularProgressBar.strokeWidth.toFloat()
            // Round caps give both ends of the progress arc rounded tips.
            strokeCap = Paint.Cap.ROUND
        }
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GradientCircularProgressBar.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            color = bonumhacesse_2.getColor(context,R.color.color_4DFFFFFF)
        }
    }

    private fun setupAnimator() {
        animator = ValueAnimator.ofInt(0, maxProgress)
        animator.addUpdateListener { animation ->
            currentProgress = animation.animatedValue as Int
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(rectF, startAngle, sweepAngle(), false, progressPaint)
        // The full 360-degree ring uses bgPaint and is drawn second, over the arc.
        canvas.drawArc(rectF, startAngle, 360f, false, bgPaint)
    }

    @SuppressLint("DrawAllocation")
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring is inset by the stroke width to keep the stroke inside the view; e.g. for a
        // 100×80 view and a stroke of 6, the radius is 34 and the rectangle runs from (16,6) to
        // (84,74).
        radius = minOf(w, h) / 2 - strokeWidth
        rectF = RectF(
            (width / 2 - radius).toFloat(),
            (height / 2 - radius).toFloat(),
            (width / 2 + radius).toFloat(),
            (height / 2 + radius).toFloat()
        )
        val startColor = bonumhacesse_2.getColor(context, R.color.color_1DBFFF)
        val endColor = bonumhacesse_2.getColor(context, R.color.color_FF4BFF)
        val colors = intArrayOf(startColor, endColor)
        val positions = floatArrayOf(0f, 1f)
        gradient = LinearGradient(
            0f, 0f, w.toFloat(), h.toFloat(), colors, positions, Shader.TileMode.CLAMP
        )
        // This is the only place the shader is assigned to progressPaint.
        progressPaint.shader = gradient
    }

    fun setProgress(newProgress: Int) {
        // Animates from the current value, so a call made mid-animation continues from the value
        // shown; newProgress is not clamped, and 150 would give a 540-degree sweep.
        animator.setIntValues(currentProgress, newProgress)
        animator.duration = 100
        animator.start()
    }
}
