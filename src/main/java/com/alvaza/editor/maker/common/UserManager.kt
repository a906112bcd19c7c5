/*
 * Keeps the user's login state and image and video benefit counts in LiveData, seeded from
 * AppCache when the object is first used. Two methods refresh these from LoginRepository on a new
 * IO coroutine and switch to the main thread, where the setters update LiveData and, for the
 * counts, AppCache as well. logout clears both the shared and the cached user and marks the state
 * logged out.
 */
package com.alvaza.editor.maker.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alvaza.editor.maker.base.base.BaseApp
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.login.repository.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserManager {

    val repository = LoginRepository()

    private val loginState = MutableLiveData<Boolean>(isLoggedIn())
    val loginStateLive: LiveData<Boolean> = loginState

    private val imageTimes = MutableLiveData<Long>(AppCache.userBenefitImageCount)
    private val videoTimes = MutableLiveData<Long>(AppCache.userBenefitVideoCount)
    val videoTimesLive: LiveData<Long> = videoTimes

    private val pendingLogin = MutableLiveData<Boolean>(false)

    private fun isLoggedIn(): Boolean {
        return AppCache.loginUserInfo().uid.isNotEmpty()
    }

    fun checkLoginState() {
        // The server is only asked when a cached user has a non-empty uid, so a logged-out state
        // is never re-fetched.
        if (AppCache.loginUserInfo().uid.isEmpty()) return

        val ioScope = CoroutineScope(Dispatchers.IO)
        ioScope.launch(Dispatchers.IO) {
            runCatching {
                repository.fetchLoginStatus()
            }.onSuccess {
                // The login state is updated on Main from the fetched flag
                it?.isLogin?.let { isLogin ->
                    withContext(Dispatchers.Main) {
                        setLoginState(isLogin == 1)
                    }
                }
            }.onFailure { e ->
                e.printStackTrace()
            }
        }
    }

    fun setLoginState(isLogin: Boolean) {
        // Assigning value must happen on the main thread, which is why both fetch paths switch to
        // Dispatchers.Main before calling the setters.
        loginState.value = isLogin
    }

    fun setImageTimes(times: Long) {
        imageTimes.value = times
        // Writing to AppCache keeps the count for the next start, when the LiveData is seeded from
        // it.
        AppCache.userBenefitImageCount = times
    }

    fun syncUserBenefitWithServer(callBack: (Boolean) -> Unit) {
        val ioScope = CoroutineScope(Dispatchers.IO)
        ioScope.launch(Dispatchers.IO) {
            runCatching {
                repository.getUserBenefit()
            }.onSuccess {
                // A null benefit result updates nothing and does not invoke the callback.
                it?.also { benefit ->
                    withContext(Dispatchers.Main) {
                        setImageTimes(benefit.imageTimes)
                        setVideoTimes(benefit.videoTimes)
                        callBack.invoke(true)
                    }
                }
            }.onFailure { e ->
                callBack.invoke(false)
                e.printStackTrace()
            }
        }
    }

    fun setVideoTimes(times: Long) {
        videoTimes.value = times
        AppCache.userBenefitVideoCount = times
    }

    fun logout() {
        BaseApp.sharedState().user = null
        AppCache.saveLoginUserInfo(null)
        setLoginState(false)
    }
}
