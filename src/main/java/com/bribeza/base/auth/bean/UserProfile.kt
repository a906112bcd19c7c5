package com.bribeza.base.auth.bean

/**
 * Profile of the signed-in account, as the sign-in platform gave it.
 */
class UserProfile {
    var avatar: String? = null
    var catName: String? = null
    var channel: String? = null
    var email: String? = null
    var nickname: String? = null
    var phone: String? = null
    var plat: List<String>? = null
}
