package com.alvaza.editor.maker.util

/** 把 [inMin]~[inMax] 区间的数值双向映射到 [outMin]~[outMax] 区间。 */
class RangeMapper(
    private val inMin: Double,
    private val inMax: Double,
    private val outMin: Double,
    private val outMax: Double
) {
    /** 输入区间值 → 输出区间值。 */
    fun toOutRange(value: Double): Double =
        (value - inMin) / (inMax - inMin) * (outMax - outMin) + outMin

    /** 输出区间值 → 输入区间值。 */
    fun toInRange(value: Double): Double =
        (value - outMin) / (outMax - outMin) * (inMax - inMin) + inMin
}
