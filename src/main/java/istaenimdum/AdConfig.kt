/*
 * All three checks give the same answer, AdManager.isAdEnabled, so the VIP state and the mediation
 * switch decide them together.
 */
package istaenimdum

import android.content.Context

/**
 * The ad switches as the screens ask them: ads on (never for VIP users), and the scene in use.
 */
object AdConfig {

    /**
     * Volatile so that a scene set on one thread is read by any other; only setScene writes it.
     */
    @Volatile
    var scene: String = ""
        private set

    fun isEnabled(): Boolean = AdManager.isAdEnabled()

    fun isAdEnabled(): Boolean = AdManager.isAdEnabled()

    fun isScenesEnabled(): Boolean = AdManager.isAdEnabled()

    fun setScene(context: Context, scene: String) {
        this.scene = scene
    }
}
