/*
 * A single-method callback that receives the current VIP flag. Being a fun interface, it can be
 * passed as a lambda.
 */
package com.alvaza.editor.maker.util.purchase

/**
 * Told the user's VIP state when it is registered with VipInfoManager and whenever it changes.
 */
fun interface VipStatusListener {
    fun onVipChanged(isVip: Boolean)
}
