package com.alvaza.editor.maker.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.candycut.video.editor.R

/**
 * A band of light that sweeps across its children, clipped to a rounded outline. The la_*
 * attributes set its colours and their positions across the band, the band width, slope, corner
 * radius, duration and repeat count; la_play_mode 1 starts it on layout, any other value waits for
 * startLightingAnimation().
 */
class LightingAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var colors = intArrayOf(0x00FFFFFF, 0xAAFFFFFF.toInt(), 0xAAFFFFFF.toInt(), 0x00FFFFFF)
    private var positions = floatArrayOf(0f, 0.4f, 0.5f, 1f)
    private var playMode = 1
    private var repeat = ValueAnimator.INFINITE
    private var duration = 1700
    private var radius = -1
    private var slope = 0.45f
    private var flashWidth = -1
    private val paint = Paint()
    private val clip = Path()
    private var animator: ValueAnimator? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LightingAnimationView)
        val colorStr = ta.getString(R.styleable.LightingAnimationView_la_colors)
        val positionStr = ta.getString(R.styleable.LightingAnimationView_la_positions)
        if (colorStr != null && positionStr != null) {
            val colorList = colorStr.split(",")
            val positionList = positionStr.split(",")
            if (colorList.size == positionList.size) {
                colors = IntArray(colorList.size) { Color.parseColor(colorList[it].trim()) }
                positions = FloatArray(positionList.size) { positionList[it].trim().toFloat() }
            }
        }
        playMode = ta.getInt(R.styleable.LightingAnimationView_la_play_mode, playMode)
        repeat = ta.getInt(R.styleable.LightingAnimationView_la_repeat, repeat)
        if (repeat < 0) repeat = ValueAnimator.INFINITE
        duration = ta.getInt(R.styleable.LightingAnimationView_la_duration, duration)
        radius = ta.getDimensionPixelSize(R.styleable.LightingAnimationView_la_radius, radius)
        slope = ta.getFloat(R.styleable.LightingAnimationView_la_slope, slope)
        flashWidth = ta.getDimensionPixelSize(R.styleable.LightingAnimationView_la_flash_width, flashWidth)
        ta.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (playMode == 1 && w > 0) startLightingAnimation()
    }

    fun startLightingAnimation(repeatCount: Int = repeat, duration: Int = this.duration) {
        val band = (if (flashWidth < 0) width / 3 else flashWidth).toFloat()
        animator?.cancel()
        animator = ValueAnimator.ofFloat(-band * 2, width + band * 2).apply {
            this.repeatCount = repeatCount
            this.duration = duration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                val x = it.animatedValue as Float
                paint.shader = LinearGradient(
                    x, x * slope, x + band, (x + band) * slope, colors, positions, Shader.TileMode.CLAMP
                )
                invalidate()
            }
            start()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (paint.shader == null) return
        val r = (if (radius < 0) height / 2 else radius).toFloat()
        clip.reset()
        clip.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.restore()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        val running = animator?.isRunning == true
        animator?.cancel()
        if (!running) animator = null
        super.onDetachedFromWindow()
    }
}
