/*
 * A FrameLayout that sweeps a tilted, translucent light band across itself, clipped to a rounded
 * rectangle, and shakes sideways between sweeps. The init block reads colours, stops, timing and
 * sizes from XML attributes. showAnimation runs a ValueAnimator over the band's x position. Its
 * update listener builds a new gradient for mPaint and invalidates, and onDraw fills mPath with
 * that paint inside the rounded clip. On each repeat the sweep is paused and the shake runs, and
 * the shake's end listener calls start on the sweep again.
 */
package com.alvaza.editor.maker.base.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.candycut.video.editor.R

class GoProAnimationView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Transparent white at the edges and semi-opaque white in the middle; each colour pairs with
     * the positions entry of the same index, so both arrays must have the same length.
     */
    private var colors = intArrayOf(0x00FFFFFF, 0xAAFFFFFF.toInt(), 0xAAFFFFFF.toInt(), 0x00FFFFFF)
    private var positions = floatArrayOf(0f, 0.4f, 0.5f, 1f)
    private var playMode = 1 // 1 表示测量时自动播放，其余数字为手动模式
    private val mPaint = Paint()
    private val mPath = Path()
    private val mClipPath = Path()
    private val mRect = RectF()
    /**
     * Milliseconds for one sweep across the view.
     */
    private var mDuration = 1700
    /**
     * -1 is ValueAnimator.INFINITE; the init block turns any other negative value into -1.
     */
    private var mRepeatCount = -1
    private var mValueAnimator: ValueAnimator? = null
    private var translateAnimation: ObjectAnimator? = null
    /**
     * Created once and reused; the pixel offsets shrink (14, 10, 6, 3) to give a damped shake that
     * ends back at 0.
     */
    private fun plaShakeAnim() {
        if (translateAnimation == null) {
            translateAnimation = ObjectAnimator.ofFloat(
                this,
                "translationX",
                0f,
                -14f,
                14f,
                -10f,
                10f,
                -6f,
                6f,
                -3f,
                3f,
                0f
            ).apply {
                duration = 1000 // 动画持续时间
                repeatCount = 0
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mValueAnimator?.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }
                })
            }
        }
        translateAnimation?.start()
    }

    /**
     * -1 means onDraw writes half the height into this field, so later size changes do not update
     * it.
     */
    var radius: Int = -1
    /**
     * The gradient's y ends are its x ends times slope: at x 100 with a flash width of 50 and
     * slope 0.45, the band runs from (100, 45) to (150, 67.5).
     */
    var slope: Float = 0.45f
    /**
     * -1 means the first showAnimation call sets it to a third of the width, after which it stays
     * fixed.
     */
    var mFlashWidth = -1
    var mTextWidth: Float = -1f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LightingAnimationView)

        val colorStr = ta.getString(R.styleable.LightingAnimationView_la_colors)
        val positionStr = ta.getString(R.styleable.LightingAnimationView_la_positions)
        // Both attributes are comma-separated lists and replace the defaults only when their
        // counts match. An unparsable colour or number throws from parseColor or toFloat.
        if (colorStr != null && positionStr != null) {

            val colorsArr = colorStr.split(",")
            val positionArr = positionStr.split(",")
            if (colorsArr.size == positionArr.size) {
                colors = IntArray(colorsArr.size)
                positions = FloatArray(positionArr.size)
                for (index in colors.indices) {
                    colors[index] = Color.parseColor(colorsArr[index])
                    positions[index] = positionArr[index].toFloat()
                }
            }
        }

        playMode = ta.getInt(R.styleable.LightingAnimationView_la_play_mode, playMode)
        mRepeatCount = ta.getInt(R.styleable.LightingAnimationView_la_repeat, mRepeatCount)
        // 0 gives a single sweep and n gives n repeats; every negative value becomes infinite.
        if (mRepeatCount < 0 && mRepeatCount != -1) {
            mRepeatCount = -1
        }
        mDuration = ta.getInt(R.styleable.LightingAnimationView_la_duration, mDuration)
        radius = ta.getDimensionPixelSize(R.styleable.LightingAnimationView_la_radius, radius)
        slope = ta.getFloat(R.styleable.LightingAnimationView_la_slope, slope)
        mFlashWidth = ta.getDimensionPixelSize(R.styleable.LightingAnimationView_la_flash_width, mFlashWidth)
        // Recycled only after the last attribute read.
        ta.recycle()
    }

    /**
     * The arrays are kept by reference and take effect from the next frame, because the update
     * listener builds a new gradient on every frame.
     */
    fun setColorAndPositions(colors: IntArray, positions: FloatArray) {
        if (colors.size != positions.size) {
            throw RuntimeException("colors and positions 数组大小必须一致")
        }
        this.colors = colors
        this.positions = positions
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val viewCount = childCount
    }

    /**
     * Every measure pass in auto mode restarts the sweep from its start, because showAnimation
     * cancels the previous animator. The sizes come from the measure specs, not from the measured
     * size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (playMode == 1) {
            showAnimation(width, height, mRepeatCount, mDuration)
        }
    }

    /**
     * Uses the view's current width and height, which are 0 before layout.
     */
    fun startLightingAnimation(mRepeatCount: Int = this.mRepeatCount, duration: Int = this.mDuration) {
        showAnimation(width, height, repeatCount = mRepeatCount, duration)
    }

    private fun showAnimation(width: Int, height: Int, repeatCount: Int, duration: Int) {
        mPath.reset()
        mPath.moveTo(0f, 0f)
        mPath.lineTo(width.toFloat(), 0f)
        mPath.lineTo(width.toFloat(), height.toFloat())
        mPath.lineTo(0f, height.toFloat())
        mPath.close()

        // Example: a width of 300 fixes the flash width at 100.
        if (mFlashWidth < 0) {
            mFlashWidth = width / 3
        }
        val flashWidth = mFlashWidth.toFloat()

        // The band starts two flash widths left of the view and ends two past its right edge, so
        // it enters and leaves fully outside: width 300 and flash 100 give -200 to 500.
        val start = 0 - flashWidth * 2f
        val end = width + flashWidth * 2f

        // 开始光圈
        mValueAnimator?.cancel()

        mValueAnimator = ValueAnimator.ofFloat(start, end)
        mValueAnimator?.repeatCount = repeatCount
        mValueAnimator?.interpolator = LinearInterpolator()
        mValueAnimator?.duration = duration.toLong()
        mValueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }
            // With a repeat count of 0 this never fires, so no shake happens.
            override fun onAnimationRepeat(animation: Animator) {
                mValueAnimator?.pause()
                plaShakeAnim()
            }
            override fun onAnimationEnd(animation: Animator) {
            }
            override fun onAnimationCancel(animation: Animator) {
            }
        })
        mValueAnimator?.addUpdateListener { animation ->
            // 移动渐变
            val currentValue = animation.animatedValue as Float
            val gradient = LinearGradient(currentValue,
                currentValue * slope, currentValue + flashWidth,
                (currentValue + flashWidth) * slope, colors, positions,
                Shader.TileMode.CLAMP
            )
            mPaint.shader = gradient
            invalidate()
        }
        mValueAnimator?.start()

    }

    /**
     * Listeners are removed and both fields are cleared, so no late callback restarts the sweep,
     * and plaShakeAnim builds a new animator the next time it runs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mValueAnimator?.cancel()
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.removeAllUpdateListeners()
        mValueAnimator = null
        translateAnimation?.cancel()
        translateAnimation?.removeAllListeners()
        translateAnimation = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mClipPath.reset()
        // 未设置圆角半径时使用半高
        if (radius < 0) {
            radius = height / 2
        }
        mRect.left = 0f
        mRect.right = width.toFloat()
        mRect.top = 0f
        mRect.bottom = height.toFloat()
        // The same radius is used for both corner axes.
        mClipPath.addRoundRect(mRect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        canvas.clipPath(mClipPath)
        // mPath covers the whole view. CLAMP extends the end colours beyond the band, so with the
        // default colours the rest of the view stays transparent.
        canvas.drawPath(mPath, mPaint)
    }
}
