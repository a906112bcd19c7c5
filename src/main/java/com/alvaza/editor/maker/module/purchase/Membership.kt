/*
 * Decides whether the current VIP counts as a trial by how far its expiry lies ahead of the device
 * clock.
 */
package com.alvaza.editor.maker.module.purchase

import com.alvaza.editor.maker.util.purchase.VipInfoManager

/**
 * The kind of the user's VIP: a trial is a VIP whose expiry (server time, seconds) lies no further
 * ahead than a free trial lasts.
 */
object Membership {

    /**
     * Three days in seconds: 259_200.
     */
    private const val TRIAL_SECONDS = 3 * 24 * 60 * 60L

    fun isTrial(): Boolean {
        val vip = VipInfoManager.getInstance()
        // The time left is in seconds, so the current milliseconds are divided by 1000. For
        // example, an expiry two days ahead leaves 172_800, which is within 259_200 and so counts
        // as a trial.
        val left = vip.expireTime - System.currentTimeMillis() / 1000
        // An expireTime of 0 never counts as a trial. A past expiry gives a negative left that
        // passes the last test, so isVip() decides that case.
        return vip.isVip() && vip.expireTime > 0 && left <= TRIAL_SECONDS
    }
}
