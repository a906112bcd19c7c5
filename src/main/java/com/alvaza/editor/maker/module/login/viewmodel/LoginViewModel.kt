/*
 * Holds the login-screen state for Google sign-in, logout, account unbind and account delete, and
 * also stores a signed-in user. Each of the four flows follows the same pattern: a coroutine in
 * viewModelScope emits loading, calls the repository inside runCatching, then emits success or
 * error on that operation's SharedFlow. onSignInSuccess is separate from googleSignIn, so the
 * caller must invoke it with the success value to persist the session. bindAccount does not use a
 * flow; it returns a Result to a suspending caller.
 */
package com.alvaza.editor.maker.module.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvaza.editor.maker.base.base.BaseApp
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.module.login.bean.response.AccountBindResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountDeleteResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountUnbindResponse
import com.alvaza.editor.maker.module.login.bean.response.LogoutResponse
import com.alvaza.editor.maker.module.login.bean.response.SignInResponse
import com.alvaza.editor.maker.module.login.repository.LoginRepository
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.bribeza.base.auth.bean.UserProfile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 登录 ViewModel
 *
 * 使用 runCatching 包装 repository 的 suspend 调用，
 * 通过 SharedFlow 分别推送登录、登出、解绑和注销的状态。
 */
class LoginViewModel : ViewModel() {

    /**
     * Each ViewModel instance creates its own repository, so it shares no repository state with
     * other screens.
     */
    private val repository = LoginRepository()

    // 登录状态流
    private val _signInFlow = MutableSharedFlow<Resource<SignInResponse>>()
    /**
     * Created with default arguments, so there is no replay: a collector that subscribes after an
     * emission never sees it.
     */
    val signInFlow: SharedFlow<Resource<SignInResponse>> = _signInFlow.asSharedFlow()

    // 登出状态流
    private val _logoutFlow = MutableSharedFlow<Resource<LogoutResponse>>()
    val logoutFlow: SharedFlow<Resource<LogoutResponse>> = _logoutFlow.asSharedFlow()

    // 解绑状态流
    private val _unbindFlow = MutableSharedFlow<Resource<AccountUnbindResponse>>()
    val unbindFlow: SharedFlow<Resource<AccountUnbindResponse>> = _unbindFlow.asSharedFlow()

    // 注销状态流
    private val _deleteFlow = MutableSharedFlow<Resource<AccountDeleteResponse>>()
    val deleteFlow: SharedFlow<Resource<AccountDeleteResponse>> = _deleteFlow.asSharedFlow()

    /**
     * 登录
     */
    fun googleSignIn(idToken: String) {
        viewModelScope.launch {
            // Loading is emitted before the network call, so collectors always see loading before
            // success or error.
            _signInFlow.emit(Resource.loading())
            val result = runCatching { repository.googleSignIn(idToken) }
            result.onSuccess { value ->
                _signInFlow.emit(Resource.success(value))
            }.onFailure { error ->
                _signInFlow.emit(Resource.error(error.message ?: "", null))
                error.printStackTrace()
            }
        }
    }

    /**
     * Builds a User from the response and persists it through three stores in order: the app-level
     * user, AppCache, then the login flag.
     */
    fun onSignInSuccess(resp: SignInResponse) {
        val user = User().apply {
            loginWith = "user"
            uid = resp.uid
            token = resp.token

            // The Google profile wins when both are present; with neither, the userProfile is left
            // unset.
            val profile = when {
                resp.google != null -> resp.google
                resp.facebook != null -> resp.facebook
                else -> null
            }

            if (profile != null) {
                userProfile = UserProfile().apply {
                    email = profile.mail
                    avatar = profile.avatar
                    catName = profile.catName
                    channel = profile.cnl
                    phone = profile.phone
                    nickname = profile.nickname
                    // plat is wrapped as a single-element list.
                    plat = arrayListOf(profile.plat)
                }
            }
        }

        BaseApp.instance.saveUser(user)
        val appCache: AppCache = AppCache
        appCache.saveLoginUserInfo(resp)
        UserManager.setLoginState(true)
    }

    suspend fun bindAccount(uid: String, token: String): Result<AccountBindResponse> {
        return runCatching {
            // The !! turns a null repository result into an exception, which runCatching returns
            // as a failed Result.
            repository.bindAccount(uid, token)!!
        }
    }

    /**
     * 登出
     */
    fun logout() {
        viewModelScope.launch {
            _logoutFlow.emit(Resource.loading())
            runCatching { repository.logout() }
                .onSuccess {
                    // The session is cleared before success is emitted, so collectors reacting to
                    // success already see the logged-out state.
                    clearUserSession()
                    _logoutFlow.emit(Resource.success(it))
                }
                .onFailure { error ->
                    _logoutFlow.emit(Resource.error(error.message ?: "", null))
                    error.printStackTrace()
                }
        }
    }

    /**
     * 解绑账号
     */
    fun unbindAccount() {
        viewModelScope.launch {
            // Without a current user this returns before emitting anything, so collectors receive
            // no loading or error.
            val user = BaseAuthManager.currentUser() ?: return@launch
            _unbindFlow.emit(Resource.loading())
            runCatching { repository.unbindAccount(user.uid, user.token) }
                .onSuccess { _unbindFlow.emit(Resource.success(it)) }
                .onFailure { error ->
                    _unbindFlow.emit(Resource.error(error.message ?: "", null))
                    error.printStackTrace()
                }
        }
    }

    /**
     * 注销账号
     */
    fun deleteAccount() {
        viewModelScope.launch {
            _deleteFlow.emit(Resource.loading())
            runCatching { repository.deleteAccount() }
                .onSuccess {
                    _deleteFlow.emit(Resource.success(it))
                    // Unlike logout, the session is cleared only after success is emitted.
                    clearUserSession()
                }
                .onFailure { error ->
                    _deleteFlow.emit(Resource.error(error.message ?: "", null))
                    error.printStackTrace()
                }
        }
    }

    /**
     * 清除用户缓存
     */
    fun clearUserSession() {
        // Clearing the session is delegated entirely to UserManager.logout.
        UserManager.logout()
    }

}
