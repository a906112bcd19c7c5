/*
 * Reads the flag through PrefUtil and returns false when the key was never written; nothing here
 * writes it.
 */
package config

import milaro.PrefUtil

/** Whether the new user's mysterious-reward guide was already shown. */
object RewardGuideState {
    private const val KEY_SHOWN = "sp_key_home_new_user_reward_guide_shown"

    fun isShown(): Boolean = PrefUtil.getBoolean(KEY_SHOWN, false)
}
