/*
 * Turns caller-supplied strings into request parameter objects and forwards the bind, unbind,
 * delete, logout, Google sign-in and sign-in status calls to one LoginRemoteDataSource that it
 * creates and owns. The user-benefit query is the exception: it goes straight to
 * AiArtClient.service. Every method is a suspend function that returns the nullable result of
 * requireData unchanged. The data source is the only state kept, so calls need no set order.
 */
package com.alvaza.editor.maker.module.login.repository

import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.login.bean.request.BindAccountParams
import com.alvaza.editor.maker.module.login.bean.request.GoogleSignInParams
import com.alvaza.editor.maker.module.login.bean.response.AccountBindResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountDeleteResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountUnbindResponse
import com.alvaza.editor.maker.module.login.bean.response.LogoutResponse
import com.alvaza.editor.maker.module.login.bean.response.SignInResponse
import com.alvaza.editor.maker.module.login.bean.response.SignInStatusResponse
import com.alvaza.editor.maker.module.login.bean.response.UserBenefitResponse
import com.alvaza.editor.maker.util.requireData

/**
 * Repository for login-related network operations.
 *
 * Most API calls are delegated to [LoginRemoteDataSource].
 *
 * @constructor Constructs a LoginRepository
 */
class LoginRepository {

    /**
     * Created once for each repository, so every LoginRepository has its own data source instance.
     */
    private val remoteDataSource = LoginRemoteDataSource()

    suspend fun bindAccount(account: String, secret: String): AccountBindResponse? {
        // Account and secret go into BindAccountParams in that order, and unbindAccount builds the
        // same parameter type.
        return remoteDataSource.bindAccount(BindAccountParams(account, secret))
    }

    suspend fun deleteAccount(): AccountDeleteResponse? {
        return remoteDataSource.deleteAccount()
    }

    suspend fun logout(): LogoutResponse? {
        return remoteDataSource.logout()
    }

    suspend fun getUserBenefit(): UserBenefitResponse? {
        // Skips remoteDataSource, wraps an empty RequestContent body and calls the service
        // directly.
        return AiArtClient.service.getUserBenefit(RequestContent.create()).requireData()
    }

    /**
     * Unbind an account.
     *
     * @param account Account identifier
     * @param secret Account secret
     * @return Unbind account response
     */
    suspend fun unbindAccount(account: String, secret: String): AccountUnbindResponse? {
        return remoteDataSource.unbindAccount(BindAccountParams(account, secret))
    }

    suspend fun googleSignIn(token: String): SignInResponse? {
        // Only the token is sent, wrapped in GoogleSignInParams.
        return remoteDataSource.googleSignIn(GoogleSignInParams(token))
    }

    /**
     * Fetch sign-in status.
     *
     * @return Sign-in status response
     */
    suspend fun fetchLoginStatus(): SignInStatusResponse? {
        return remoteDataSource.fetchLoginStatus()
    }
}
