/*
 * Holds no state of its own. instance and sharedState return the object itself, and user reads and
 * writes go straight to BaseAuthManager, so saveUser is the same as assigning user.
 */
package com.alvaza.editor.maker.base.base

import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User

/**
 * The app's in-memory signed-in state, the name the login code uses for it; the user is kept by
 * BaseAuthManager, whose user the requests carry.
 */
object BaseApp {
    val instance: BaseApp
        get() = this

    fun sharedState(): BaseApp = this

    var user: User?
        get() = BaseAuthManager.currentUser()
        set(value) = BaseAuthManager.saveUser(value)

    fun saveUser(user: User) {
        this.user = user
    }
}
