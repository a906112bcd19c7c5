/*
 * Draws a centred row of pill-shaped page indicators, one per item. The selected pill is white and
 * twice as wide, and the others use a translucent white colour. setIndicatorCount requests a new
 * layout because the measured width depends on the count, while setCurrentIndicatorIndex only
 * redraws. Sizes come from esttesteregiones_2.dalvalia.
 */
package com.alvaza.editor.maker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.alvaza.editor.maker.util.esttesteregiones_2
import com.candycut.video.editor.R

import melravik.safeColor

class BannerIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes:Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val indicatorWidth = esttesteregiones_2.dalvalia(9)
    private val indicatorSpacing = esttesteregiones_2.dalvalia(11)
    private val indicatorHeight = esttesteregiones_2.dalvalia(6)
    private val normalColor = safeColor(R.color.color_FFFFFF_alpha30)
    private val selectedColor = Color.WHITE

    private var currentIndex = 0
    private var count = 0
    private val paint = Paint()
    private val rectF = RectF()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no indicators, the view falls back to default measuring.
        if (this.count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The width is count pills plus count−1 gaps plus padding; getDefaultSize uses this value
        // only for an UNSPECIFIED spec and takes the spec's size for AT_MOST or EXACTLY.
        val defaultWidth = paddingLeft + paddingRight + (indicatorWidth+indicatorSpacing)*this.count - indicatorSpacing
        val defaultHeight = paddingTop + paddingBottom + indicatorHeight
        setMeasuredDimension(getDefaultSize(defaultWidth, widthMeasureSpec),
            getDefaultSize(defaultHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxWidth = width - paddingLeft - paddingRight
        val maxHeight = height - paddingTop - paddingBottom
        val centerX = maxWidth/2.0f
        val centerY = 0f
        for (index in 0 until this.count) {
            // Each pill is offset from centerX by (index − (count/2 − 0.5)) steps of width plus
            // spacing; e.g. count 3 gives offsets −1, 0 and 1, and count 2 gives −0.5 and 0.5.
            val left = centerX + (indicatorWidth+indicatorSpacing)*(index-(this.count/2.0f -0.5f))
            val color = if (index == currentIndex) selectedColor else normalColor
            paint.color = color
            // Unselected pills span left±width/2 and the selected one spans left±width. Both run
            // from the top to the padded height, with corners rounded by half the view height.
            if (index != currentIndex) {
                val right = left+indicatorWidth/2.0f
                rectF.set(left-indicatorWidth/2.0f, centerY, right, centerY+maxHeight)
                canvas.drawRoundRect(rectF, height/2.0f, height/2.0f, paint)
            }else{
                val right = left+indicatorWidth
                rectF.set(left-indicatorWidth, centerY, right, centerY+maxHeight)
                canvas.drawRoundRect(rectF, height/2.0f, height/2.0f, paint)
            }
        }
    }

    fun setIndicatorCount(count: Int) {
        this.count = count
        this.requestLayout()
    }

    fun setCurrentIndicatorIndex(index: Int) {
        // The index is not checked, so a value outside 0 until count highlights no pill.
        this.currentIndex = index
        this.invalidate()
    }

}
