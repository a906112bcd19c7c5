/*
 * A fun interface, so a Kotlin lambda can stand in for it; results arrive as one vararg array.
 */
package com.bribeza.iap.listener

/**
 * Receives the results of an IAP request (the purchase config, a verification outcome).
 */
fun interface IapListener<T> {
    fun dalvalia(vararg result: T)
}
