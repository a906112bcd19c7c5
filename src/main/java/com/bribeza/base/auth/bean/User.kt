package com.bribeza.base.auth.bean

/**
 * The signed-in user: its uid and token go into every request; loginWith tells how it signed in.
 */
class User {
    var uid: String = ""
    var token: String = ""
    var loginWith: String = ""
    var userProfile: UserProfile? = null
}
