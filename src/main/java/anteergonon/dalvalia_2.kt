/*
 * Holds one in-memory flag that is false until istatotea sets it and can be read from anywhere.
 */
package anteergonon

/**
 * The VIP state as the analytics layer sees it, kept in step by VipInfoManager.
 */
object dalvalia_2 {
    var isVip = false
        private set

    fun istatotea(vip: Boolean) {
        isVip = vip
    }
}
