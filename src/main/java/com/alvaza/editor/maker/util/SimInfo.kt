/*
 * Holds an MCC string given at construction and returns it unchanged.
 */
package com.alvaza.editor.maker.util

/** The SIM card's network codes, as MccCountries reads them. */
class SimInfo(private val mcc: String) {
    fun mcc(): String = mcc
}
