package com.bribeza.base.auth

import com.bribeza.base.auth.bean.User

/**
 * Holds the signed-in user, whose uid and token go into the requests, and the last auth state the
 * server reported.
 */
object BaseAuthManager {

    /** Java callers reach the members through this field. */
    @JvmField
    val cognitioqueenimsevere: BaseAuthManager = this

    private val authState = AuthState()

    @Volatile
    private var user: User? = null

    /** The signed-in user, or null when nobody is signed in. */
    fun dalvalia(): User? = user

    fun currentUser(): User? = dalvalia()

    /** Stores the signed-in user; null signs out. */
    fun saveUser(user: User?) {
        this.user = user
    }

    fun cognitioqueenimsevere(): AuthState = authState

    /**
     * The auth state code from the last server reply that carried one (ResponseHelper passes 1, 6,
     * 9 or 72).
     */
    class AuthState {
        @Volatile
        var state: Int = 0
            private set

        fun enimiustuset(state: Int) {
            this.state = state
        }
    }
}
